// Stand-in for the map SDK's XML helper (not served): opens the request and parses the XML answer with the platform's DOM parser.
package sg;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class XmlUtil {
    private XmlUtil() {
    }

    public static URLConnection openConnection(String url) throws IOException {
        URLConnection con = new URL(url).openConnection();
        con.setConnectTimeout(15000);
        con.setReadTimeout(15000);
        return con;
    }

    /** The parsed body, or null when the answer is no XML (an error status has no body to read). */
    public static Document parseDocument(HttpURLConnection con) {
        try (InputStream in = con.getInputStream()) {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** Text of the first child element of that name, or null. */
    public static String getText(Element parent, String name) {
        NodeList list = parent.getElementsByTagName(name);
        if (list.getLength() == 0) {
            return null;
        }
        return list.item(0).getTextContent();
    }
}
