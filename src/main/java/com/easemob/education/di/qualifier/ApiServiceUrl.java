package com.easemob.education.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 网络请求的基础url
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ApiServiceUrl {
}
