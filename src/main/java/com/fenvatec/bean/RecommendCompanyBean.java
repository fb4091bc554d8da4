package com.fenvatec.bean;

/**
 * The promotion overview of a recommending store: the same figures as an ambassador's.
 */
public class RecommendCompanyBean extends AmbassadorBean {
}
