package com.brinerex.menuitem;

public final class R {
    private R() {}

    public static final class dimen {
        public static final int refresh_menu_item_progress_indeterminate_size = 2131165826;
        public static final int refresh_menu_item_size = 2131165827;

        private dimen() {}
    }

    public static final class drawable {
        public static final int ic_action_refresh = 2131230972;
        public static final int ic_action_refresh_holo_dark = 2131230973;
        public static final int ic_action_refresh_holo_light = 2131230974;

        private drawable() {}
    }

    public static final class id {
        public static final int action_refresh = 2131296339;

        private id() {}
    }

    public static final class layout {
        public static final int menu_item_action_refresh = 2131493098;

        private layout() {}
    }

    public static final class menu {
        public static final int refresh_menu_holo_dark = 2131558412;
        public static final int refresh_menu_holo_light = 2131558413;

        private menu() {}
    }

    public static final class string {
        public static final int app_name = 2131820594;
        public static final int refresh = 2131821023;

        private string() {}
    }
}
