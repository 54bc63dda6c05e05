/*
 * Package-private helpers with no fields, in four kinds repeated under numbered names:
 * current-Date factories, wall-clock order checks printed to standard output, methods that always
 * throw a wrapped exception, and empty ten-step loops. Two static hello printers sit among them.
 * No method calls another, so each can be used on its own.
 */
package com.miviro.wchu.demo;

import java.util.Date;

public class DemoTasks {
    /**
     * Each call creates a fresh Date holding the current time in milliseconds.
     */
    Date currentDate1(){
        return new Date();
    }

    /**
     * The clock is read three times, once before the tests and once inside each test, so the
     * printed message depends on whichever later read decided the branch.
     */
    void checkTimeOrder1(){
        long timeBefore = System.currentTimeMillis();
        if(System.currentTimeMillis() < timeBefore){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == timeBefore){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate2(){
        return new Date();
    }

    void checkTimeOrder2(){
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

    void checkTimeOrder3(){
        long timeBefore = System.currentTimeMillis();
        if(System.currentTimeMillis() < timeBefore){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == timeBefore){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello1(String[] args){
        System.out.println("Hello");
    }

    Date currentDate4(){
        return new Date();
    }

    Date currentDate5(){
        return new Date();
    }

    /**
     * The catch turns the checked Exception into an unchecked RuntimeException with the original
     * as its cause, so callers see only a RuntimeException.
     */
    void throwWrapped1(){
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * args is never read; the method prints the same fixed line on each call.
     */
    public static void printHello2(String[] args){
        System.out.println("Hello");
    }

    void throwWrapped2(){
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate6(){
        return new Date();
    }

    void throwWrapped3(){
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped4(){
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ten empty passes with no side effect; the numbered copies that follow are identical.
     */
    void idleLoop1(){
        for(int i = 0; i < 10; i++){
        }
    }

    void idleLoop2(){
        for(int i = 0; i < 10; i++){
        }
    }

    void idleLoop3(){
        for(int i = 0; i < 10; i++){
        }
    }

    void idleLoop4(){
        for(int i = 0; i < 10; i++){
        }
    }

    void idleLoop5(){
        for(int i = 0; i < 10; i++){
        }
    }
}
