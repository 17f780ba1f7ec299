package com.tordemex.jiasuqi.entity;

/**
 * A node of the older connection reply.
 */
public class Vinfo {
}
