package com.tordemex.jiasuqi;

/**
 * Declares no fields, constructors or methods of its own.
 */
public class DataBindingTriggerClass {
}
