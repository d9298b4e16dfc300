/*
 * Stand-in for the dictionary service the Dictionary screen calls (the real one can't be had
 * here): a small local HTTP server that looks words up in WordNet 3.1 (net.sf.extjwnl with its
 * wn31 data) and answers with their meanings by part of speech.
 *
 *   GET /entries/en/{word}
 *     200 [{"word":..,"meanings":[{"partOfSpeech":..,"definitions":[{"definition":..,"example":..}],
 *           "synonyms":[..]}]}]
 *     404 {"message":"No definitions found for ..."} for a word WordNet doesn't know.
 *
 * Run: java dictionaryserver.DictionaryServer [port] (default 8702); tests call start(0).
 */
package dictionaryserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.sf.extjwnl.JWNLException;
import net.sf.extjwnl.data.IndexWord;
import net.sf.extjwnl.data.POS;
import net.sf.extjwnl.data.Synset;
import net.sf.extjwnl.data.Word;
import net.sf.extjwnl.dictionary.Dictionary;

public final class DictionaryServer {
  private static final String PATH = "/entries/en/";
  private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");
  private static Dictionary dictionary;

  private DictionaryServer() {}

  public static void main(String[] args) throws IOException {
    HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8702);
    System.out.println("Dictionary stub server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
  }

  /** Starts the server on 127.0.0.1 (port 0 picks a free one); stop it with server.stop(0). */
  public static HttpServer start(int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext(PATH, DictionaryServer::handle);
    server.start();
    return server;
  }

  private static void handle(HttpExchange exchange) throws IOException {
    String word = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(PATH.length()),
        StandardCharsets.UTF_8).trim();
    String body;
    int status = 200;
    try {
      body = lookUp(word);
    } catch (JWNLException e) {
      body = null;
    }
    if (body == null) {
      status = 404;
      body = "{\"message\":" + quote("No definitions found for \"" + word + "\"") + "}";
    }
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static synchronized Dictionary dictionary() throws JWNLException {
    if (dictionary == null) {
      dictionary = Dictionary.getDefaultResourceInstance();
    }
    return dictionary;
  }

  /** The JSON answer for word, or null when WordNet has no sense of it. */
  static String lookUp(String word) throws JWNLException {
    if (word.isEmpty()) {
      return null;
    }
    StringBuilder meanings = new StringBuilder();
    for (POS pos : POS.getAllPOS()) {
      IndexWord indexWord = dictionary().lookupIndexWord(pos, word);
      if (indexWord == null) {
        continue;
      }
      StringBuilder definitions = new StringBuilder();
      Set<String> synonyms = new LinkedHashSet<>();
      for (Synset synset : indexWord.getSenses()) {
        String gloss = synset.getGloss();
        int quoteAt = gloss.indexOf('"');
        String definition = (quoteAt < 0 ? gloss : gloss.substring(0, quoteAt)).trim();
        if (definition.endsWith(";")) {
          definition = definition.substring(0, definition.length() - 1).trim();
        }
        Matcher example = QUOTED.matcher(gloss);
        definitions.append(definitions.length() == 0 ? "" : ",")
            .append("{\"definition\":").append(quote(definition))
            .append(",\"example\":").append(quote(example.find() ? example.group(1) : ""))
            .append('}');
        for (Word synonym : synset.getWords()) {
          if (!synonym.getLemma().equalsIgnoreCase(indexWord.getLemma())) {
            synonyms.add(synonym.getLemma());
          }
        }
      }
      StringBuilder synonymList = new StringBuilder();
      for (String synonym : synonyms) {
        synonymList.append(synonymList.length() == 0 ? "" : ",").append(quote(synonym));
      }
      meanings.append(meanings.length() == 0 ? "" : ",")
          .append("{\"partOfSpeech\":").append(quote(pos.getLabel()))
          .append(",\"definitions\":[").append(definitions)
          .append("],\"synonyms\":[").append(synonymList).append("]}");
    }
    if (meanings.length() == 0) {
      return null;
    }
    return "[{\"word\":" + quote(word.toLowerCase(Locale.ROOT)) + ",\"meanings\":[" + meanings + "]}]";
  }

  private static String quote(String text) {
    StringBuilder quoted = new StringBuilder("\"");
    for (char c : text.toCharArray()) {
      if (c == '"' || c == '\\') {
        quoted.append('\\').append(c);
      } else if (c < 0x20) {
        quoted.append(String.format("\\u%04x", (int) c));
      } else {
        quoted.append(c);
      }
    }
    return quoted.append('"').toString();
  }
}
