/* 替身：libc++_shared.so。TApplication 只是加载它（System.loadLibrary("c++_shared")），这里没有任何内容。 */
