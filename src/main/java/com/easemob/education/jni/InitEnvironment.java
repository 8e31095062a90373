/*
 * Hands the application singleton to a native routine so native code can set up its environment.
 */
package com.easemob.education.jni;

import com.easemob.education.TApplication;

public class InitEnvironment {
	
	public static void initEnvironment() {
		InitEnvironment.initJniEnvironment(TApplication.getInstance());
	}
	
	public static native void initJniEnvironment(Object context);	// 初始化环境变量
}
