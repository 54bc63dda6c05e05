/*
 * An activity that sets one layout in onCreate and carries several groups of independent helpers.
 * These are ten-step loops with empty bodies, four identical clock comparisons that each print one
 * of three messages, current-time Date getters, methods that always throw a RuntimeException
 * wrapping a checked exception, and static printers of a fixed greeting. The class has no fields,
 * so no helper depends on another or on the lifecycle.
 */
package com.miviro.wchu.dummy;

import android.app.Activity;
import android.os.Bundle;

import com.miviro.wchu.R;

import java.util.Date;

public class PlaceholderActivity extends Activity {
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call has to come before setContentView; an Activity subclass that skips
		// it fails when launched.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wchu_com_miviro_wchu_ukptoq16_activity_yjjvpf5);
	}

	

	void idleLoop() {
		// The loop body is the bare semicolon, so ten increments run and nothing is produced.
		for (int idle = 0; idle < 10; idle++);

    }

	void waitLoop() {
		for (int wait = 0; wait < 10; wait++);

    }

	void pauseLoop() {
		for (int pause = 0; pause < 10; pause++);

    }

	void busyLoop() {
		for (int busy = 0; busy < 10; busy++);

    }

void checkTimeFlow() {
		// previous is read once, and each later comparison reads the clock again. With previous =
		// 2000, reads of 2000 and then 2000 print the stood-still message, while 2000 then 2001
		// print the forward one.
		long previous = System.currentTimeMillis();
		if(System.currentTimeMillis() < previous){
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == previous){
			System.out.println("Time stood still!");
		}else{
			System.out.println("Ok, time still moving forward");
		}
				
	}
	
	
void checkTimeOrder() {
		long previous = System.currentTimeMillis();
		if(System.currentTimeMillis() < previous){
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == previous){
			System.out.println("Time stood still!");
		}else{
			System.out.println("Ok, time still moving forward");
		}
				
	}
	
	
void checkTimeDirection() {
		long previous = System.currentTimeMillis();
		if(System.currentTimeMillis() < previous){
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == previous){
			System.out.println("Time stood still!");
		}else{
			System.out.println("Ok, time still moving forward");
		}
				
	}
	
	
void checkTimeProgress() {
		long previous = System.currentTimeMillis();
		if(System.currentTimeMillis() < previous){
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == previous){
			System.out.println("Time stood still!");
		}else{
			System.out.println("Ok, time still moving forward");
		}
				
	}
	
Date getCurrentDate() {
		// Every call returns a distinct Date set to the current time.
		return new Date();
    }
	
	
Date getSystemDate() {
		return new Date();
    }
	
Date getTodayDate() {
		return new Date();
    }
	

Date getDateTime() {
		return new Date();
    }
	

void throwWrappedError() {
		// A RuntimeException always leaves this method, with the checked exception whose message
		// is Failed as its cause, so callers must catch RuntimeException to continue.
		try{
			throw new Exception("Failed");
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	
	
void throwWrappedProblem() {
		try{
			throw new Exception("Failed");
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	
	
void throwWrappedIssue() {
		try{
			throw new Exception("Failed");
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	
	
void throwWrappedCause() {
		try{
			throw new Exception("Failed");
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	/**
	 * The args array is ignored, so null is accepted and the output is always the same line.
	 */
	public static void printLine(final String[] args) {
		System.out.println("Hello");
	}
	public static void printMessage(final String[] args) {
		System.out.println("Hello");
	}
	public static void printNotice(final String[] args) {
		System.out.println("Hello");
	}

	public static void printBanner(final String[] args) {
		System.out.println("Hello");
	}
	
}
