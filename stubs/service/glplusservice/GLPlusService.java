/*
 * A small working replacement for the app's dictionary web service, which can't be had here. It
 * answers the same SOAP calls the app posts to /index.php?wsdl (Search, ThesaurusSearch, Lookup,
 * TopSearch, wod, qod) by really searching a small data file, dictionary.tsv beside this file, and
 * it counts the exact searches it serves to answer TopSearch. It also serves the pictures of the
 * meanings' @name@ links, GET /images/BGDBImages/name.png, from the images folder beside the data
 * file (plain placeholders, one solid shape each; 404 for a name with none). JDK only, so that
 *
 *     java stubs/service/glplusservice/GLPlusService.java [port] [data file]
 *
 * runs it from the repository root (default port 18089 on 127.0.0.1, default data file
 * stubs/service/glplusservice/dictionary.tsv), and tests can call GLPlusService.start(port) and
 * stop().
 */
package glplusservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public class GLPlusService {

    public static final int DEFAULT_PORT = 18089;
    public static final String DEFAULT_DATA = "stubs/service/glplusservice/dictionary.tsv";
    static final String IMAGES = "/images/BGDBImages/";
    static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** One dictionary entry; type, origin and pronunciation may be empty. */
    static final class Entry {
        final String word, meaning, type, origin, pronunciation;

        Entry(String word, String meaning, String type, String origin, String pronunciation) {
            this.word = word;
            this.meaning = meaning;
            this.type = type;
            this.origin = origin;
            this.pronunciation = pronunciation;
        }
    }

    static final class Quote {
        final String quote, author, link;

        Quote(String quote, String author, String link) {
            this.quote = quote;
            this.author = author;
            this.link = link;
        }
    }

    /** Entries per dictionary (e2g, g2e, g2g), in file order. */
    private final Map<String, List<Entry>> dictionaries = new HashMap<>();
    private final List<Quote> quotes = new ArrayList<>();
    /** Per dictionary, word to number of exact Searches and Lookups that found it. */
    private final Map<String, Map<String, Integer>> searchCounts = new HashMap<>();
    private final HttpServer server;
    private final Path images;
    private boolean verbose;

    private GLPlusService(int port, Path data) throws IOException {
        load(data);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.createContext("/", this::handle);
        images = data.toAbsolutePath().getParent().resolve("images");
        server.createContext(IMAGES, this::image);
    }

    /** Starts the service on 127.0.0.1:port (0 picks a free port) with the default data file. */
    public static GLPlusService start(int port) {
        return start(port, Paths.get(DEFAULT_DATA));
    }

    public static GLPlusService start(int port, Path data) {
        try {
            GLPlusService service = new GLPlusService(port, data);
            service.server.start();
            return service;
        } catch (IOException e) {
            throw new UncheckedIOException("GLPlusService could not start on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA);
        GLPlusService service = start(port, data);
        service.verbose = true;
        System.err.println("GLPlusService: http://127.0.0.1:" + service.getPort()
                + "/index.php?wsdl, data " + data.toAbsolutePath());
    }

    // ---------------------------------------------------------------- data

    private void load(Path data) throws IOException {
        if (!Files.isRegularFile(data)) {
            throw new IOException("data file not found: " + data.toAbsolutePath()
                    + " (run from the repository root or pass the file)");
        }
        int lineNo = 0;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            lineNo++;
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t", -1);
            String kind = f[0].trim();
            if (kind.equals("quote") && f.length >= 4) {
                quotes.add(new Quote(f[1].trim(), f[2].trim(), f[3].trim()));
            } else if (kind.matches("e2g|g2e|g2g") && f.length >= 3) {
                dictionaries.computeIfAbsent(kind, k -> new ArrayList<>()).add(new Entry(
                        nfc(f[1].trim()), f[2].trim(), field(f, 3), field(f, 4), field(f, 5)));
            } else {
                throw new IOException(data + ":" + lineNo + ": unreadable record");
            }
        }
    }

    private static String field(String[] f, int i) {
        return i < f.length ? f[i].trim() : "";
    }

    private static String nfc(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFC);
    }

    /** Comparison key: NFC and lower case, so "Water" finds "water"; Gujarati has no case. */
    private static String key(String s) {
        return nfc(s.trim()).toLowerCase(Locale.ROOT);
    }

    // ---------------------------------------------------------------- HTTP

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(IMAGES.length());
        Path file = images.resolve(name);
        boolean found = exchange.getRequestMethod().equals("GET") && name.matches("[^/\\\\]+\\.png")
                && Files.isRegularFile(file);
        if (verbose) {
            System.err.println("<< GET " + IMAGES + name + (found ? "" : " (none)"));
        }
        if (found) {
            byte[] bytes = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String reply;
        try {
            if (!exchange.getRequestURI().getPath().equals("/index.php")) {
                status = 404;
                reply = fault("SOAP-ENV:Client", "no service at " + exchange.getRequestURI());
            } else if (!exchange.getRequestMethod().equals("POST")) {
                status = 405;
                reply = fault("SOAP-ENV:Client", "POST a SOAP envelope to /index.php?wsdl");
            } else {
                byte[] body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = in.readAllBytes();
                }
                if (verbose) {
                    System.err.println("<< " + new String(body, StandardCharsets.UTF_8));
                }
                status = 200;
                reply = answer(body);
            }
        } catch (SoapFault e) {
            status = 500;
            reply = fault(e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            reply = fault("SOAP-ENV:Server", String.valueOf(e));
        }
        if (verbose) {
            System.err.println(">> " + status + " " + reply);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static final class SoapFault extends Exception {
        private static final long serialVersionUID = 1L;
        final String code;

        SoapFault(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ---------------------------------------------------------------- SOAP

    /**
     * Parses without namespaces, so "m:Search" is just an element name even though the app never
     * binds the m prefix; names are then compared on the part after the colon.
     */
    String answer(byte[] body) throws SoapFault {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(false);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            root = builder.parse(new ByteArrayInputStream(body)).getDocumentElement();
        } catch (Exception e) {
            throw new SoapFault("SOAP-ENV:Client", "request is not XML: " + e.getMessage());
        }
        Element soapBody = localName(root).equals("Envelope") ? child(root, "Body") : null;
        if (soapBody == null) {
            throw new SoapFault("SOAP-ENV:Client", "no SOAP Envelope/Body in the request");
        }
        Element op = firstChild(soapBody);
        if (op == null) {
            throw new SoapFault("SOAP-ENV:Client", "empty SOAP Body");
        }
        String dictionary = text(op, "dictionary");
        switch (localName(op)) {
            case "Search":
                return items(search(op, dictionary, true), false);
            case "ThesaurusSearch":
                return items(search(op, dictionary, false), false);
            case "Lookup":
                return items(lookup(op, dictionary), true);
            case "TopSearch":
                return topSearch(dictionary, parseInt(text(op, "limit"), 10));
            case "wod":
                return wod();
            case "qod":
                return qod();
            default:
                throw new SoapFault("SOAP-ENV:Client", "unknown operation " + op.getNodeName());
        }
    }

    private List<Entry> entries(String dictionary) throws SoapFault {
        List<Entry> list = dictionaries.get(dictionary);
        if (list == null) {
            throw new SoapFault("SOAP-ENV:Client", "unknown dictionary '" + dictionary + "'");
        }
        return list;
    }

    /**
     * Entries whose word equals the expression, or starts with it when the expression ends in %,
     * paged by start (1-based) and offset (page size). Exact hits of a Search are counted.
     */
    private List<Entry> search(Element op, String dictionary, boolean count) throws SoapFault {
        String expression = text(op, "expression");
        boolean prefix = expression.endsWith("%");
        String wanted = key(prefix ? expression.substring(0, expression.length() - 1) : expression);
        List<Entry> found = new ArrayList<>();
        if (!wanted.isEmpty()) {
            for (Entry e : entries(dictionary)) {
                String k = key(e.word);
                if (prefix ? k.startsWith(wanted) : k.equals(wanted)) {
                    found.add(e);
                }
            }
        }
        if (count && !prefix) {
            countHit(dictionary, found);
        }
        return page(found, text(op, "start"), text(op, "offset"));
    }

    /** All entries of the exact word, with their details; a hit counts towards TopSearch. */
    private List<Entry> lookup(Element op, String dictionary) throws SoapFault {
        String wanted = key(text(op, "expression"));
        List<Entry> found = new ArrayList<>();
        for (Entry e : entries(dictionary)) {
            if (key(e.word).equals(wanted)) {
                found.add(e);
            }
        }
        countHit(dictionary, found);
        return page(found, text(op, "start"), text(op, "offset"));
    }

    private synchronized void countHit(String dictionary, List<Entry> found) {
        if (!found.isEmpty()) {
            searchCounts.computeIfAbsent(dictionary, d -> new LinkedHashMap<>())
                    .merge(found.get(0).word, 1, Integer::sum);
        }
    }

    /** Most searched first; equal counts keep the order in which the words were first found. */
    private synchronized String topSearch(String dictionary, int limit) throws SoapFault {
        entries(dictionary);
        List<Map.Entry<String, Integer>> counted = new ArrayList<>(
                searchCounts.getOrDefault(dictionary, new LinkedHashMap<>()).entrySet());
        counted.sort(Map.Entry.<String, Integer>comparingByValue(Comparator.reverseOrder()));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < counted.size() && i < Math.max(limit, 0); i++) {
            sb.append("<item>").append(element("word", counted.get(i).getKey())).append("</item>");
        }
        return envelope(sb.toString());
    }

    /** The g2g entry of the day: the epoch day modulo the number of entries. */
    private String wod() throws SoapFault {
        List<Entry> g2g = entries("g2g");
        Entry e = g2g.get(ofToday(g2g.size()));
        String link = "http://www.dictionary.example/g2g/"
                + URLEncoder.encode(e.word, StandardCharsets.UTF_8);
        return envelope("<item>" + element("word", e.word) + element("meaning", e.meaning)
                + element("link", link) + "</item>");
    }

    private String qod() {
        if (quotes.isEmpty()) {
            return envelope("");
        }
        Quote q = quotes.get(ofToday(quotes.size()));
        return envelope("<item>" + element("quote", q.quote) + element("author", q.author)
                + element("link", q.link) + "</item>");
    }

    /** Today's pick among count items: the epoch day modulo count. */
    private static int ofToday(int count) {
        return (int) Math.floorMod(LocalDate.now().toEpochDay(), (long) count);
    }

    private static List<Entry> page(List<Entry> found, String start, String offset) {
        int from = Math.max(parseInt(start, 1), 1) - 1;
        int size = parseInt(offset, 0);
        int to = size > 0 ? (int) Math.min((long) from + size, found.size()) : found.size();
        return from < to ? found.subList(from, to) : new ArrayList<>();
    }

    // ---------------------------------------------------------------- XML

    private static String items(List<Entry> entries, boolean details) {
        StringBuilder sb = new StringBuilder();
        for (Entry e : entries) {
            sb.append("<item>").append(element("word", e.word))
                    .append(element("meaning", e.meaning));
            if (details) {
                sb.append(element("type", e.type)).append(element("origin", e.origin))
                        .append(element("pronunciation", e.pronunciation));
            }
            sb.append("</item>");
        }
        return envelope(sb.toString());
    }

    /** The return element sits directly in Body, as the app's response models expect. */
    private static String envelope(String items) {
        return envelopeAround("<return>" + items + "</return>");
    }

    private static String envelopeAround(String bodyContent) {
        return "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + SOAP_ENV + "\"><SOAP-ENV:Body>"
                + bodyContent + "</SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }

    private static String fault(String code, String message) {
        return envelopeAround("<SOAP-ENV:Fault>" + element("faultcode", code)
                + element("faultstring", message) + "</SOAP-ENV:Fault>");
    }

    private static String element(String name, String value) {
        return "<" + name + ">" + escape(value) + "</" + name + ">";
    }

    static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String localName(Node node) {
        String name = node.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    private static Element firstChild(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && localName(n).equals(localName)) {
                return (Element) n;
            }
        }
        return null;
    }

    /** Text of the named child of the operation, or "" when it is absent. */
    private static String text(Element op, String localName) {
        Element e = child(op, localName);
        return e == null ? "" : e.getTextContent().trim();
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
