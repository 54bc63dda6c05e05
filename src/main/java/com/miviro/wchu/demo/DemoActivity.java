/*
 * An Android activity that shows one layout when it is created. It also holds helper methods that
 * no lifecycle callback calls: clock-order checks printed to standard output, methods that always
 * throw, factories for the current Date, a hello printer and an empty counting loop. The methods
 * share no fields, so they can run in any order and any number of times.
 */
package com.miviro.wchu.demo;

import android.app.Activity;
import android.os.Bundle;

import com.miviro.wchu.R;

import java.util.Date;

public class DemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework requires super.onCreate to run first; without it the activity fails with
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Inflates the layout resource and makes it the activity's whole content; views in that
        // layout can only be found after this call.
        setContentView(R.layout.wchu_com_miviro_wchu_nymfia0_activity_abvsvq16);
    }

    /**
     * Reads the wall clock once, then reads it again separately inside each test, so the two tests
     * can see different values. For example, with timeBefore at 1000, a read of 1000 fails the
     * first test, and a later read of 1001 fails the equality test, so the forward message prints.
     */
    void checkTimeOrder1() {
        long timeBefore = System.currentTimeMillis();
        // currentTimeMillis follows the system clock, so this branch can only fire if the clock is
        // set back between reads.
        if(System.currentTimeMillis() < timeBefore){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == timeBefore){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }


    /**
     * Same body as checkTimeOrder1; each numbered copy below behaves the same and touches no
     * shared state.
     */
    void checkTimeOrder2() {
        long timeBefore = System.currentTimeMillis();
        if(System.currentTimeMillis() < timeBefore){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == timeBefore){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws. The checked Exception is caught at once and rethrown inside an unchecked
     * RuntimeException, so the method needs no throws clause, and callers reach the "Failed"
     * exception through getCause().
     */
    void throwWrapped1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeOrder3() {
        long timeBefore = System.currentTimeMillis();
        if(System.currentTimeMillis() < timeBefore){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == timeBefore){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Static and never reads args, so any array or null works; prints one line per call.
     */
    public static void printHello(String[] args){
        System.out.println("Hello");
    }

    /**
     * Builds a new Date for the current instant on each call, so callers never share one mutable
     * instance.
     */
    Date currentDate1(){
        return new Date();
    }

    Date currentDate2(){
        return new Date();
    }

    void checkTimeOrder4() {
        long timeBefore = System.currentTimeMillis();
        if(System.currentTimeMillis() < timeBefore){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == timeBefore){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate3(){
        return new Date();
    }

    void checkTimeOrder5() {
        long timeBefore = System.currentTimeMillis();
        if(System.currentTimeMillis() < timeBefore){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == timeBefore){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeOrder6() {
        long timeBefore = System.currentTimeMillis();
        if(System.currentTimeMillis() < timeBefore){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == timeBefore){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate4(){
        return new Date();
    }

    void checkTimeOrder7() {
        long timeBefore = System.currentTimeMillis();
        if(System.currentTimeMillis() < timeBefore){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == timeBefore){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate5(){
        return new Date();
    }

    void checkTimeOrder8() {
        long timeBefore = System.currentTimeMillis();
        if(System.currentTimeMillis() < timeBefore){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == timeBefore){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate6(){
        return new Date();
    }

    void checkTimeOrder9() {
        long timeBefore = System.currentTimeMillis();
        if(System.currentTimeMillis() < timeBefore){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == timeBefore){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeOrder10() {
        long timeBefore = System.currentTimeMillis();
        if(System.currentTimeMillis() < timeBefore){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == timeBefore){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Runs ten empty iterations and returns; no value escapes, so the only effect is elapsed time.
     */
    void idleLoop(){
        for(int i = 0; i < 10; i++){
        }
    }
}
