/*
 * Stand-in for the online translation service the app's helper.TranslationHelper calls (the real
 * service can't be had here). A small local HTTP server that really translates, word by word, from
 * the English-Marathi word list below, in both directions; a word not in the list stays as it is.
 *
 *   GET /translate?q=<text>&sl=<source code>&tl=<target code>   -> 200, text/plain UTF-8: the translation
 *   codes may carry a region ("en-GB", "mr-IN"); only the language part counts.
 *
 * Start: java stubs/translationserver/TranslationServer.java [port]   (default 8701, on 127.0.0.1)
 * Tests: HttpServer server = TranslationServer.start(0); ... server.stop(0);
 */
package translationserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TranslationServer {

    /** One "english=marathi" pair a line, read both ways. */
    private static final String WORDS = """
            i=मी
            you=तू
            we=आम्ही
            my=माझे
            is=आहे
            are=आहेत
            hello=नमस्कार
            thanks=धन्यवाद
            yes=होय
            no=नाही
            good=चांगला
            water=पाणी
            food=अन्न
            house=घर
            book=पुस्तक
            friend=मित्र
            mother=आई
            father=वडील
            love=प्रेम
            drink=प्या
            and=आणि
            very=खूप
            what=काय
            day=दिवस
            night=रात्र
            name=नाव
            language=भाषा
            city=शहर
            tree=झाड
            flower=फूल
            sun=सूर्य
            king=राजा
            happy=आनंदी
            beautiful=सुंदर
            """;

    private static final Map<String, String> ENGLISH_TO_MARATHI = new HashMap<>();
    private static final Map<String, String> MARATHI_TO_ENGLISH = new HashMap<>();
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}\\p{N}']+");

    static {
        for (String line : WORDS.split("\n")) {
            int eq = line.indexOf('=');
            if (eq < 0) continue;
            String english = line.substring(0, eq).trim();
            String marathi = line.substring(eq + 1).trim();
            ENGLISH_TO_MARATHI.put(english, marathi);
            MARATHI_TO_ENGLISH.put(marathi, english);
        }
    }

    private TranslationServer() {}

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8701;
        HttpServer server = start(port);
        System.out.println("Translation stub server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one); getAddress().getPort() tells which. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate", TranslationServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String text = query.get("q");
        int status = 200;
        String body;
        if (text == null) {
            status = 400;
            body = "missing q";
        } else {
            body = translate(text, query.getOrDefault("sl", "en"), query.getOrDefault("tl", "mr"));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Word by word between English and Marathi; other pairs, and words not in the list, stay as they are. */
    static String translate(String text, String source, String target) {
        String from = language(source);
        String to = language(target);
        Map<String, String> words;
        if (from.equals("en") && to.equals("mr")) {
            words = ENGLISH_TO_MARATHI;
        } else if (from.equals("mr") && to.equals("en")) {
            words = MARATHI_TO_ENGLISH;
        } else {
            return text;
        }
        Matcher matcher = WORD.matcher(text);
        StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            String word = matcher.group();
            String translated = words.get(word.toLowerCase(Locale.ROOT));
            matcher.appendReplacement(result, Matcher.quoteReplacement(translated != null ? translated : word));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    private static String language(String code) {
        return code.split("[-_]")[0].toLowerCase(Locale.ROOT);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(key, value);
        }
        return query;
    }
}
