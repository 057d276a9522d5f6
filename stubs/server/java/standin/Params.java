// Stand-in for the app's server, which cannot be had here: the parameters of one request (query string and
// form body), with the shared helpers for paging and for lists of ids joined by ",".
package standin;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Params {
    static final int DEFAULT_PAGE_SIZE = 10;

    private final Map<String, String> values = new HashMap<String, String>();

    /** Reads "a=1&b=2" text (URL-encoded, UTF-8); later values replace earlier ones of the same name. */
    void addForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) {
            return s;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value, trimmed; "" when absent. */
    String str(String name) {
        String v = values.get(name);
        return v == null ? "" : v.trim();
    }

    /** A whole number of at least 1, or def when absent or not such a number. */
    int num(String name, int def) {
        try {
            int n = Integer.parseInt(str(name));
            return n >= 1 ? n : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Ids joined by "," ("1,2,", " 3 "): the non-empty ones, trimmed, each once, in order. */
    List<String> ids(String name) {
        Set<String> out = new LinkedHashSet<String>();
        for (String id : str(name).split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return new ArrayList<String>(out);
    }

    /** The page asked for by pageNum (1-based, default 1) and pageSize (default 10). */
    <T> List<T> page(List<T> all) {
        int size = num("pageSize", DEFAULT_PAGE_SIZE);
        long from = (long) (num("pageNum", 1) - 1) * size;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<T>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }
}
