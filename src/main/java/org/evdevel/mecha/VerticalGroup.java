package org.evdevel.mecha;

/**
 * 垂直布局: only the type of MenuScreen.menu2, never assigned.
 */
public class VerticalGroup {
}
