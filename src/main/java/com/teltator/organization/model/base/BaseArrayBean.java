package com.teltator.organization.model.base;

import java.util.List;

/**
 * The back end's answer whose data is a list: code ("1" is success, see Constants.ok), msg, data.
 */
public class BaseArrayBean<T> extends BaseBean<List<T>> {
}
