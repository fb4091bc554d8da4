package com.fenvatec.bean;

/**
 * A poster after the store's name on it changed: the same as the poster itself.
 */
public class ChangeNameBean extends PosterDetailBean {
}
