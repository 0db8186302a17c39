// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan.autosize.internal), which no registry here
// serves: a screen states the design size (in dp) its layouts were made for, and on which side.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
