package com.fenvatec.bean;

/**
 * The answer of an action on a job seeker or a sign-up.
 */
public class WorkerResultBean extends CodeBean {
}
