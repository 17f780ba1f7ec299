/*
 * Event that carries a single public String msg, which is null until assigned.
 */
package com.tordemex.jiasuqi.event;

public class StringEvent {
    public String msg;
}
