package org.evdevel.mecha.vo;

import java.util.ArrayList;

/**
 * 角色列表, in table order.
 */
public class Roles<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;
}
