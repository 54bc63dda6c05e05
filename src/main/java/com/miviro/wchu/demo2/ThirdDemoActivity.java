/*
 * This Android activity inflates its layout in onCreate. It also holds unrelated helpers: throwers
 * that wrap a checked exception in a RuntimeException, and clock-order checks that print one of
 * three lines. The rest are Date factories, many static methods that each print "Hello", and two
 * empty ten-step loops. The helpers share no state and do not depend on one another.
 */
package com.miviro.wchu.demo2;

import android.app.Activity;
import android.os.Bundle;

import com.miviro.wchu.R;

import java.util.Date;

public class ThirdDemoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calling the superclass first is required by Activity, and the layout is set only after
        // that call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wchu_com_miviro_wchu_yepehx23_activity_cdsgnb1);
    }

    void failFast() {
        try {
            // Callers receive a RuntimeException whose getCause() is this Exception with the
            // message "Failed".
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void inspectTime() {
        // Each branch test calls currentTimeMillis afresh. The backwards branch needs the wall
        // clock to be set back, and the equal branch needs no tick between the first and third
        // reads.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateValue() {
        return new Date();
    }

    /**
     * Every greeter here prints the same word and ignores args, so the choice between them makes
     * no difference to the output.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void sayGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void showWelcome(String[] args) {
        System.out.println("Hello");
    }

    void validateTime() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    Date nowDateValue() {
        return new Date();
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    Date dateFromNow() {
        return new Date();
    }

    void failOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void greetVisitor(String[] args) {
        System.out.println("Hello");
    }

    Date createStamp() {
        return new Date();
    }

    Date newStamp() {
        return new Date();
    }

    public static void announceWelcome(String[] args) {
        System.out.println("Hello");
    }

    void repeatCount() {
        // i runs from 0 to 9 and the body is empty, so the method returns after ten checks with no
        // other effect.
        for (int i = 0; i < 10; i++) {}
    }

    void idleRounds() {
        for (int i = 0; i < 10; i++) {}
    }
}
