package com.teltator.organization.model;

/**
 * The answer to a change of a sub-account.
 */
public class ResponseBean {

}
