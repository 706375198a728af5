package cn.dortafen.sport;

/**
 * Empty marker class for the data binding module.
 */
public class DataBindingTriggerClass {
}
