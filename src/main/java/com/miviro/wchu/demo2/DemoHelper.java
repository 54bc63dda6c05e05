/*
 * Groups instance helpers that hand out fresh Date objects, read the system clock and print which
 * way time moved, or throw a wrapped checked exception, along with empty ten-step loops and static
 * methods that print "Hello". The class has no fields and no method calls another, so each method
 * can be called alone and in any order.
 */
package com.miviro.wchu.demo2;

import java.util.Date;

public class DemoHelper {
    /**
     * Each call builds a new Date set to the current time in milliseconds, so two callers never
     * hold the same mutable instance.
     */
    Date todayDate() {
        return new Date();
    }

    void failWithError() {
        try {
            // The checked Exception is caught at once and rethrown unchecked, so the method needs
            // no throws clause. A caller sees a RuntimeException whose message is
            // "java.lang.Exception: Failed" and whose getCause() returns the original exception.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date makeDate() {
        return new Date();
    }

    void checkTimeOrder() {
        // Each comparison reads the clock again instead of reusing one value. The first branch
        // runs only if the wall clock was set back between reads, and the middle branch needs the
        // third read to still equal startTime.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHi(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHiAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    Date dateOfNow() {
        return new Date();
    }

    public static void announceHello(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeNow() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateStamp() {
        return new Date();
    }

    Date timestamp() {
        return new Date();
    }

    void raiseAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwLater() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The loop runs 10 times and does nothing.
     */
    void loopTen() {
        for (int i = 0; i < 10; i++) {}
    }

    void iterateTen() {
        for (int i = 0; i < 10; i++) {}
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinCount() {
        for (int i = 0; i < 10; i++) {}
    }

    void idleCount() {
        for (int i = 0; i < 10; i++) {}
    }
}
