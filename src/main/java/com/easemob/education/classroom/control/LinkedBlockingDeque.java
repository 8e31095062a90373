package com.easemob.education.classroom.control;

/**
 * 课堂消息与板书数据的阻塞队列
 */
public class LinkedBlockingDeque<E> extends java.util.concurrent.LinkedBlockingDeque<E> {
}
