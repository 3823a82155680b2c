/*
 * Gives each template mode an integer index and finds a mode by that index. The indexes do not
 * follow declaration order: MULTIPLE_SHOT is 17, GALLERY is 999 and THEFIRSTONE is -1.
 */
package app.com.myscoop.enums;

public enum TemplateMode {
    NONE(0),
    CAMERA(1),
    MULTIPLE_SHOT(17),
    VLOG(2),
    BANNER(3),
    COVERAGE(4),
    /**
     * Shares index 4 with COVERAGE, so getTemplateMode(4) returns COVERAGE, which is declared
     * first.
     */
    CoveragePhotoVideo(4),
    BREAKING_NEWS(5),
    SPORT(6),
    SHOW(7),
    COMPARE(8),
    REVIEW(9),
    DISCOVERY(10),
    MASK(11),
    EVENT(12),
    STATUS(13),
    QUOTE(14),
    INTERVIEW(15),
    COMMENT(16),
    ANONYMOUS(18),
    VOICE_OVER(19),
    DRAFT(20),
    STICKER(21),
    TAKE_AVATAR(22),
    SELFIE(23),
    GALLERY(999),
    THEFIRSTONE(-1),
    THELASTONE(24);

    private int templateIndex;

    TemplateMode(int templateIndex) {
        this.templateIndex = templateIndex;
    }

    /**
     * Scans values() in declaration order; an index that no constant carries, such as 25, throws
     * IllegalArgumentException.
     */
    public static TemplateMode getTemplateMode(int templateIndex) {
        for (TemplateMode templateMode : TemplateMode.values()) {
            if (templateMode.templateIndex == templateIndex) {
                return templateMode;
            }
        }

        throw new IllegalArgumentException("Leg not found. Amputated?");
    }

    public int getTemplateIndex() {
        return templateIndex;
    }
}
