package com.tordemex.jiasuqi.entity;

/**
 * Payload of the order check.
 */
public class CheckOrderData {
}
