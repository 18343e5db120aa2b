package com.torneno.clash.lightricks.database;

public class DataBaseHelper {

    /**
     * The app's databases folder, ending with a separator.
     */
    public static final String DBLOCATION = "/data/data/com.torneno.clash.lightricks/databases/";
}
