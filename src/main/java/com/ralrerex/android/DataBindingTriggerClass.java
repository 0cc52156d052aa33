package com.ralrerex.android;

/**
 * This class only exists to trigger the Data Binding annotation processor.
 */
public class DataBindingTriggerClass {
}
