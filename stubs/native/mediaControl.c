/*
 * 替身：libmediaControl.so，厂商的媒体引擎（摄像头、音视频、与课堂媒体服务器 MCU 的连接、
 * 文件上传下载、语音录放）在这里拿不到。这是一个朴素的替身：jni/*.java 中声明的每个 native
 * 方法都有一个 C 函数，答以中性值（0、空数组），不发起任何连接，也不回调 Java。
 * 需要媒体服务器事件的场景，由测试直接调用 MediaControlUnit.callback / StatusCallbackUnit 的静态方法。
 */
#include <jni.h>

#define FN(cls, name) JNICALL Java_com_easemob_education_jni_##cls##_##name

static jbyteArray empty_bytes(JNIEnv *env) { return (*env)->NewByteArray(env, 0); }

/* InitEnvironment */
JNIEXPORT void FN(InitEnvironment, initJniEnvironment)(JNIEnv *env, jclass c, jobject ctx) {}

/* MediaControlUnit */
JNIEXPORT void FN(MediaControlUnit, initObj)(JNIEnv *env, jobject o) {}
JNIEXPORT jint FN(MediaControlUnit, getTime)(JNIEnv *env, jobject o, jobject a) { return 0; }
JNIEXPORT jint FN(MediaControlUnit, sendMsg)(JNIEnv *env, jobject o, jint a, jobject b) { return 0; }
JNIEXPORT void FN(MediaControlUnit, destroy)(JNIEnv *env, jobject o) {}
JNIEXPORT void FN(MediaControlUnit, destroy2)(JNIEnv *env, jobject o) {}
JNIEXPORT void FN(MediaControlUnit, create)(JNIEnv *env, jobject o, jint a1, jint a2, jint a3,
                                            jstring a4, jshort a5, jobject a6) {}
JNIEXPORT jbyteArray FN(MediaControlUnit, rgb2yuv)(JNIEnv *env, jclass c, jintArray rgb, jint w, jint h) { return empty_bytes(env); }
JNIEXPORT jbyteArray FN(MediaControlUnit, abrg2nv12)(JNIEnv *env, jclass c, jintArray rgb, jint w, jint h) { return empty_bytes(env); }
JNIEXPORT jbyteArray FN(MediaControlUnit, rgb2yuv420sp)(JNIEnv *env, jclass c, jintArray rgb, jint w, jint h) { return empty_bytes(env); }
JNIEXPORT jbyteArray FN(MediaControlUnit, nv212i420rotate)(JNIEnv *env, jclass c, jbyteArray d, jbyteArray b, jint w, jint h, jint deg) { return empty_bytes(env); }
JNIEXPORT jbyteArray FN(MediaControlUnit, nv212nv12rotate)(JNIEnv *env, jclass c, jbyteArray d, jbyteArray b, jint w, jint h, jint deg) { return empty_bytes(env); }
JNIEXPORT jbyteArray FN(MediaControlUnit, rgb2i420)(JNIEnv *env, jclass c, jintArray rgb, jint w, jint h) { return empty_bytes(env); }
JNIEXPORT jintArray FN(MediaControlUnit, abgr2argb)(JNIEnv *env, jclass c, jintArray rgb, jintArray rgb2, jint w, jint h) { return (*env)->NewIntArray(env, 0); }

/* StatusControlUnit */
JNIEXPORT jint FN(StatusControlUnit, startClass)(JNIEnv *env, jobject o) { return 0; }
JNIEXPORT jint FN(StatusControlUnit, stopClass)(JNIEnv *env, jobject o, jlong u) { return 0; }
JNIEXPORT jint FN(StatusControlUnit, getClassState)(JNIEnv *env, jobject o) { return 0; }
JNIEXPORT jint FN(StatusControlUnit, startTag)(JNIEnv *env, jobject o) { return 0; }
JNIEXPORT jint FN(StatusControlUnit, stopTag)(JNIEnv *env, jobject o, jlong u) { return 0; }
JNIEXPORT jint FN(StatusControlUnit, startShare)(JNIEnv *env, jobject o) { return 0; }
JNIEXPORT jint FN(StatusControlUnit, stopShare)(JNIEnv *env, jobject o, jlong u) { return 0; }
JNIEXPORT jint FN(StatusControlUnit, applicationShare)(JNIEnv *env, jobject o) { return 0; }
JNIEXPORT jint FN(StatusControlUnit, cancelApplication)(JNIEnv *env, jobject o) { return 0; }
JNIEXPORT jint FN(StatusControlUnit, replyShare)(JNIEnv *env, jobject o, jlong u, jint r) { return 0; }
JNIEXPORT jint FN(StatusControlUnit, getTagUsers)(JNIEnv *env, jobject o) { return 0; }
JNIEXPORT jint FN(StatusControlUnit, getShareUsers)(JNIEnv *env, jobject o) { return 0; }
JNIEXPORT jint FN(StatusControlUnit, sendP2pMsg)(JNIEnv *env, jobject o, jint to, jstring m, jint l) { return 0; }
JNIEXPORT jint FN(StatusControlUnit, sendP2allMsg)(JNIEnv *env, jobject o, jstring m, jint l) { return 0; }
JNIEXPORT jint FN(StatusControlUnit, cancelShare)(JNIEnv *env, jobject o, jlong u) { return 0; }

/* FileDownLoadUnit / FileUploadUnit */
JNIEXPORT void FN(FileDownLoadUnit, create)(JNIEnv *env, jobject o, jint t, jint b, jint id, jstring name,
                                            jstring url, jstring save, jint conn, jstring tag) {}
JNIEXPORT void FN(FileUploadUnit, create)(JNIEnv *env, jobject o, jint t, jint b, jstring path, jstring name,
                                          jstring url, jint conn, jstring tag) {}

/* VoiceControlUnit（方法名中的下划线按 JNI 规则写作 _1） */
JNIEXPORT jint FN(VoiceControlUnit, play)(JNIEnv *env, jobject o) { return 0; }
JNIEXPORT jint FN(VoiceControlUnit, pause)(JNIEnv *env, jobject o, jint t) { return 0; }
JNIEXPORT jint FN(VoiceControlUnit, stop)(JNIEnv *env, jobject o) { return 0; }
JNIEXPORT jint FN(VoiceControlUnit, seek)(JNIEnv *env, jobject o, jint t) { return 0; }
JNIEXPORT jint FN(VoiceControlUnit, get_1time_1length)(JNIEnv *env, jobject o) { return 0; }
JNIEXPORT void FN(VoiceControlUnit, sms_1voice_1record)(JNIEnv *env, jobject o, jstring p) {}
JNIEXPORT void FN(VoiceControlUnit, sms_1voice_1record_1delete)(JNIEnv *env, jobject o) {}
JNIEXPORT void FN(VoiceControlUnit, sms_1voice_1play)(JNIEnv *env, jobject o, jstring p) {}
