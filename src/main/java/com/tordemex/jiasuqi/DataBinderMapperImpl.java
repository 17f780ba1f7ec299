/*
 * Maps layout ids and view tags to generated binding classes for the data-binding runtime.
 * getDataBinder first translates a layout id through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * constant. Only a hit leads on to a tag check and a new AboutMeFragmentBindingImpl; any other id
 * gives null. Tag strings and variable ids are resolved through two nested tables, which Java
 * initializes on first use. The mapper from the base adapters library is reported as a dependency.
 */
package com.tordemex.jiasuqi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordemex.jiasuqi.databinding.AboutMeFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ABOUTMEFRAGMENT = 1;

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an id it does not hold;
   * the later checks rely on that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_me_fragment, LAYOUT_ABOUTMEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A miss comes back as 0, skips the tag check, and ends in null, so an unknown layout never
    // throws here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTMEFRAGMENT: {
          // The root view's tag must match this exact variant string. A tag of any other form on a
          // known layout throws rather than returning null.
          if ("layout/about_me_fragment_0".equals(tag)) {
            return new AboutMeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_me_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag this table does not hold maps to 0, the same value used for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id but 0 or 1, the two values defined in BR.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "user");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Its key is the same tag string that getDataBinder accepts, so getLayoutId and getDataBinder
     * agree on about_me_fragment.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/about_me_fragment_0", com.tordemex.jiasuqi.R.layout.about_me_fragment);
    }
  }
}
