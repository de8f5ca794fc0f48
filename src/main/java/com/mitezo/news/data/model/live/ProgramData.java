/*
 * Groups a list of Program entries under a date string, and the list starts empty rather than
 * null.
 */
package com.mitezo.news.data.model.live;

import java.util.ArrayList;
import java.util.List;

public class ProgramData {

    public List<Program> program = new ArrayList<>();

    public String date;
}
