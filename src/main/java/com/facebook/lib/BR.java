package com.facebook.lib;

/**
 * Binding-resource ids, in step with InnerBrLookup in DataBinderMapperImpl.
 */
public class BR {
  public static final int _all = 0;

  public static final int ad = 1;
}
