package com.lanlatra.xlabel;

/**
 * Ids of the bindable names used in the layouts. Id 0 is "_all" and the names follow from 1 in
 * alphabetical order, the same table as DataBinderMapperImpl.InnerBrLookup. The Impl classes
 * compare these numbers as literal ints in setVariable.
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int data = 2;

  public static final int date = 3;

  public static final int file = 4;

  public static final int fileName = 5;

  public static final int inputDataType = 6;

  public static final int isSelectMode = 7;

  public static final int pdfFileInfoBean = 8;

  public static final int shapeType = 9;

  public static final int text = 10;

  public static final int time = 11;

  public static final int view = 12;

  public static final int viewmodel = 13;

  public static final int visibility = 14;

  public static final int vm = 15;
}
