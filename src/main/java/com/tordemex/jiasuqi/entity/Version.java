package com.tordemex.jiasuqi.entity;

/**
 * Reply of the update check.
 */
public class Version extends ResponseCode {
}
