package org.welvoria.school.schemaBase;

/** Resources of the schemaBase data module (Pain and Gain base tables), shipped in this app's res/raw. */
public final class R {
    public static final class raw {
        public static final int _food = org.welvoria.school.R.raw._food;
        public static final int _foodunit = org.welvoria.school.R.raw._foodunit;
        public static final int _exercise = org.welvoria.school.R.raw._exercise;
    }
}
