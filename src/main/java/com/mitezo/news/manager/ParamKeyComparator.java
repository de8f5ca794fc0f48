/*
 * Orders parameter entries by key in case-sensitive String order, so the signature sees a stable
 * field order.
 */
package com.mitezo.news.manager;

import java.util.Comparator;
import java.util.Map;

final class ParamKeyComparator implements Comparator<Map.Entry<String, String>> {

  @Override public int compare(Map.Entry<String, String> lhs, Map.Entry<String, String> rhs) {
    return lhs.getKey().compareTo(rhs.getKey());
  }
}
