/*
 * Independent helpers of the same kinds as the other demo classes: five static printers that
 * ignore their argument, four wrapped-exception throwers, three Date factories, one clock check
 * and seven empty loops. There are no fields, so calls have no required order.
 */
package com.miviro.wchu.demo;

import java.util.Date;

public class DemoUtils {

    Date currentDate1(){
        return new Date();
    }

    /**
     * Prints a fixed line; args may be null since it is never read.
     */
    public static void printHello1(String[] args){
        System.out.println("Hello");
    }

    public static void printHello2(String[] args){
        System.out.println("Hello");
    }

    /**
     * Never returns normally; every call ends in a RuntimeException whose cause is the "Failed"
     * Exception.
     */
    void throwWrapped1(){
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped2(){
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate2(){
        return new Date();
    }

    /**
     * Unless the system clock is set back between reads, only the equal or forward messages can
     * print.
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

    public static void printHello3(String[] args){
        System.out.println("Hello");
    }

    public static void printHello4(String[] args){
        System.out.println("Hello");
    }

    public static void printHello5(String[] args){
        System.out.println("Hello");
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

    Date currentDate3(){
        return new Date();
    }

    /**
     * Counts from 0 to 9 with an empty body; nothing is returned or stored.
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

    void idleLoop6(){
        for(int i = 0; i < 10; i++){
        }
    }

    void idleLoop7(){
        for(int i = 0; i < 10; i++){
        }
    }
}
