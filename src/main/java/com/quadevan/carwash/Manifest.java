/*
 * Holds the app's custom permission name as a string constant.
 */
package com.quadevan.carwash;

public final class Manifest {
	public static final class permission {
		public static final java.lang.String JPUSH_MESSAGE="com.quadevan.carwash.permission.JPUSH_MESSAGE";
	}
}
