// Stand-in for the host platform's ResManager: gives each text as written, untranslated.
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}
