/*
 * Holds static printers that ignore their argument and each write the same greeting. It also holds
 * instance helpers: ten-step empty loops, a clock comparison that prints one of three messages,
 * methods that always throw a RuntimeException wrapping a checked exception, and getters for the
 * current time. No fields exist, so nothing is shared between calls.
 */
package com.miviro.wchu.dummy;

import java.util.Date;

public class DummyHelper {
	
	public static void printLine(final String[] args) {
		System.out.println("Hello");
	}
	public static void printMessage(final String[] args) {
		System.out.println("Hello");
	}
	public static void printNotice(final String[] args) {
		System.out.println("Hello");
	}
	public static void printOutput(final String[] args) {
		System.out.println("Hello");
	}
	public static void printResult(final String[] args) {
		System.out.println("Hello");
	}
	public static void printBanner(final String[] args) {
		System.out.println("Hello");
	}
	public static void printGreeting(final String[] args) {
		System.out.println("Hello");
	}
	

	void idleLoop() {
		for (int i = 0; i < 10; i++);

    }

	void waitLoop() {
		for (int i = 0; i < 10; i++);

    }

	void pauseLoop() {
		for (int i = 0; i < 10; i++);

    }

	void busyLoop() {
		for (int i = 0; i < 10; i++);

    }

	void checkTimeFlow() {
		// Because the equality test takes its own clock reading, a call can print the forward
		// message even when the first comparison saw the same millisecond as start.
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start){
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == start){
			System.out.println("Time stood still!");
		}else{
			System.out.println("Ok, time still moving forward");
		}
				
	}
	
	
	void throwWrappedError() {
		// Wrapping lets the checked Exception leave the method without a throws clause; the caller
		// sees the original as the RuntimeException's cause.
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

	void throwWrappedCrash() {
		try{
			throw new Exception("Failed");
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	Date getCurrentDate() {
		// A new Date per call, fixed at the moment of the call.
		return new Date();
    }
	
	Date getTodayDate() {
		return new Date();
    }
	Date getDateTime() {
		return new Date();
    }


}
