/*
 * Declares an empty response type with no fields, so any body mapped to it carries no data.
 */
package com.easemob.education.model.http.response;

public class ResponseRegist {

}
