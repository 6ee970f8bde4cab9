package com.beltetor.orsoundeffects;

public final class R {

    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int a1=0x7f070007;public static final int a2=0x7f070012;public static final int a3=0x7f070019;
        public static final int a4=0x7f07001a;public static final int a5=0x7f07001b;public static final int a6=0x7f07001c;
        public static final int a7=0x7f07001d;public static final int a8=0x7f07001e;public static final int a9=0x7f07001f;
        public static final int a10=0x7f070008;public static final int a11=0x7f070009;
        public static final int a12=0x7f07000a;public static final int a13=0x7f07000b;public static final int a14=0x7f07000c;
        public static final int a15=0x7f07000d;public static final int a16=0x7f07000e;public static final int a17=0x7f07000f;
        public static final int a18=0x7f070010;public static final int a19=0x7f070011;
        public static final int a20=0x7f070013;public static final int a21=0x7f070014;public static final int a22=0x7f070015;
        public static final int a23=0x7f070016;public static final int a24=0x7f070017;
        public static final int a25=0x7f070018;



        public static final int ic_launcher_background=0x7f070088;
        public static final int ic_launcher_foreground=0x7f070089;

        public static final int button_black = 0x7f07007a;
        public static final int button_cyan = 0x7f07007b;
        public static final int button_green = 0x7f07007c;
        public static final int button_magenta = 0x7f07007d;
        public static final int button_red = 0x7f07007f;
        public static final int button_orange = 0x7f07007e;
        public static final int main = 0x7f070099;

        public static final int border_image_black=0x7f070071;

        public static final int dialog_bg=0x7f070085;
    }

    public static final class mipmap {
        private mipmap() {}
        public static final int ic_launcher=0x7f0c0000;
        public static final int ic_launcher_foreground=0x7f0c0001;
        public static final int ic_launcher_round=0x7f0c0002;
    }

    public static final class id {
        private id() {}
        public static final int a1=0x7f08000e;
        public static final int a2=0x7f080019;
        public static final int a3=0x7f080020;
        public static final int a4=0x7f080021;
        public static final int a5=0x7f080022;
        public static final int a6=0x7f080023;
        public static final int a7=0x7f080024;
        public static final int a8=0x7f080025;
        public static final int a9=0x7f080026;
        public static final int a10=0x7f08000f;
        public static final int a11=0x7f080010;
        public static final int a12=0x7f080011;
        public static final int a13=0x7f080012;
        public static final int a14=0x7f080013;
        public static final int a15=0x7f080014;
        public static final int a16=0x7f080015;
        public static final int a17=0x7f080016;
        public static final int a18=0x7f080017;
        public static final int a19=0x7f080018;
        public static final int a20=0x7f08001a;
        public static final int a21=0x7f08001b;
        public static final int a22=0x7f08001c;
        public static final int a23=0x7f08001d;
        public static final int a24=0x7f08001e;
        public static final int a25=0x7f08001f;
        public static final int imageView=0x7f0800fa;
    }


    public static final class layout {
        private layout() {}
        public static final int main = 0x7f0b0030;
    }

    public static final class string {
        private string() {}
        public static final int app_name=0x7f0e001c;
    }

    public static final class style {
        private style() {}
        public static final int Theme_OrSoundEffects=0x7f0f025d;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules=0x7f110000;
        public static final int data_extraction_rules=0x7f110001;
    }

    public static final class color {
        private color() {}
        public static final int black=0x7f050021;
        public static final int ccc1=0x7f05002e;
        public static final int ccc2=0x7f05002f;
        public static final int ccc3=0x7f050030;
        public static final int ic_launcher_background=0x7f050062;
        public static final int purple_200=0x7f050246;
        public static final int purple_500=0x7f050247;
        public static final int purple_700=0x7f050248;
        public static final int teal_200=0x7f050256;
        public static final int teal_700=0x7f050257;
        public static final int white=0x7f05025d;
    }

}
