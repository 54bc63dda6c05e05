/*
 * Holds stand-alone routines of a few kinds: static greeters that print "Hello" and ignore their
 * arguments, and methods that return a new Date on each call. Other methods always end in an
 * unchecked exception, compare clock reads and print one of three lines, or run an empty ten-step
 * loop. No state is shared, so any method can run alone and in any order.
 */
package com.miviro.wchu.demo2;

import java.util.Date;

public class DemoTasks {
    public static void sayHello(String[] args) {
        // The output is always "Hello" on standard output. args is never read, so a null or empty
        // array makes no difference.
        System.out.println("Hello");
    }

    Date dateNow() {
        return new Date();
    }

    /**
     * Always throws, wrapping the checked Exception as the cause.
     */
    void failWithCause() {
        try {
            // The cause keeps the message "Failed"; a caller that catches the RuntimeException
            // gets that text from getCause().getMessage().
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeLeft() {
        // startTime is the baseline that later currentTimeMillis reads are compared against. For
        // example, a start of 1000 with a third read of 1000 prints the middle line, while 1000
        // then 1001 prints the last.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateOfToday() {
        return new Date();
    }

    public static void printHi(String[] args) {
        System.out.println("Hello");
    }

    public static void greetPerson(String[] args) {
        System.out.println("Hello");
    }

    void verifyElapsed() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void showHi(String[] args) {
        System.out.println("Hello");
    }

    void inspectElapsed() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void displayHi(String[] args) {
        System.out.println("Hello");
    }

    Date dateCreated() {
        return new Date();
    }

    Date dateModified() {
        return new Date();
    }

    public static void greetFriend(String[] args) {
        System.out.println("Hello");
    }

    void compareElapsed() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateAnchor() {
        return new Date();
    }

    Date dateMarker() {
        return new Date();
    }

    /**
     * Runs 10 iterations.
     */
    void loopTen() {
        // With i starting at 0 and the limit 10, the condition holds for i = 0 through 9 and then
        // fails at 10. The only effect is that counting.
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Runs 10 iterations.
     */
    void spinTen() {
        for (int i = 0; i < 10; i++) {}
    }
}
