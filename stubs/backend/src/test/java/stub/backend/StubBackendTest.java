// Stand-in backend for local runs and tests: checks that the server answers the app's own query
// documents from the catalogue, that an unknown id gives a GraphQL error, and the profile sign-in
// by activation code.
package stub.backend;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;

public class StubBackendTest {
    private static final Path GRAPHQL = Path.of("../../src/main/java/com/brarelix/appsvcs/graphql");
    private static final ObjectMapper JSON = new ObjectMapper();
    private static StubBackend backend;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        backend = new StubBackend(0);
        base = backend.start();
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    /** The app's query document: the operation's text in [query]'s source and the fragments it appends. */
    private static String document(String query) throws Exception {
        String source = Files.readString(GRAPHQL.resolve("queries/shared/" + query + ".kt"));
        StringBuilder document = new StringBuilder(margin(source.substring(source.indexOf("QUERY_DOCUMENT: String"))));
        Matcher fragments = Pattern.compile("(\\w+)\\.FRAGMENT_DEFINITION").matcher(source);
        while (fragments.find())
            document.append('\n').append(margin(Files.readString(GRAPHQL.resolve("fragment/" + fragments.group(1) + ".kt"))
                    .split("FRAGMENT_DEFINITION: String", 2)[1]));
        return document.toString();
    }

    /** The first triple-quoted string of [text], margin-trimmed as Kotlin's trimMargin() does (lines without the margin stay). */
    private static String margin(String text) {
        String raw = text.split("\"\"\"", 3)[1].replace("${'$'}", "$");
        // Unlike Kotlin's trimMargin, which keeps whitespace after the margin character and drops
        // only a blank first or last line, this strips each margined line at both ends and then
        // strips the whole result.
        return raw.lines().map(l -> l.strip().startsWith("|") ? l.strip().substring(1) : l)
                .reduce((a, b) -> a + "\n" + b).orElse("").strip();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> post(String operation, String query, Map<String, Object> variables) throws Exception {
        String body = JSON.writeValueAsString(Map.of("operationName", operation, "query", query, "variables", variables));
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(base + "/graphql?brand=stub"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode());
        return JSON.readValue(response.body(), Map.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void answersTheAppsEpisodeQueryFromTheCatalogue() throws Exception {
        Map<String, Object> answer = post("Episode", document("EpisodeQuery"), Map.of("id", "s1e102"));
        assertNull(answer.get("errors"));
        Map<String, Object> episode = (Map<String, Object>) ((Map<String, Object>) answer.get("data")).get("episode");
        assertEquals("Low Tide", episode.get("title"));
        assertEquals("episode", episode.get("programType"));
        assertEquals("vs1e102", ((Map<String, Object>) episode.get("primaryVideo")).get("id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchFiltersTheCatalogueByTheTerm() throws Exception {
        Map<String, Object> answer = post("SearchSeries", document("SearchSeriesQuery"), Map.of("term", "kitchen"));
        List<Map<String, Object>> series = (List<Map<String, Object>>) ((Map<String, Object>) answer.get("data")).get("searchSeries");
        assertEquals(1, series.size());
        assertEquals("s2", series.get(0).get("id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anActivatedProfileCodeSignsItsDeviceInOnceAuthorised() throws Exception {
        HttpClient client = HttpClient.newHttpClient();
        String code = (String) JSON.readValue(client.send(HttpRequest.newBuilder(URI.create(base + "/ssa/activate"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"authorized\": false, \"rdid\": \"tv-1\"}")).build(), HttpResponse.BodyHandlers.ofString()).body(), Map.class).get("regcode");
        HttpRequest signIn = HttpRequest.newBuilder(URI.create(base + "/ssa/signin?regcode=" + code + "&deviceId=tv-1")).build();
        assertEquals(401, client.send(signIn, HttpResponse.BodyHandlers.ofString()).statusCode());

        client.send(HttpRequest.newBuilder(URI.create(base + "/stub/authorize?code=" + code)).POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
        Map<String, Object> user = JSON.readValue(client.send(signIn, HttpResponse.BodyHandlers.ofString()).body(), Map.class);
        assertEquals("tv-1", user.get("deviceId"));
        assertNotNull(user.get("uid"));
        assertNotNull(user.get("signature"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void unknownIdGivesNullWithAnError() throws Exception {
        Map<String, Object> answer = post("Episode", document("EpisodeQuery"), Map.of("id", "no-such-episode"));
        assertNull(((Map<String, Object>) answer.get("data")).get("episode"));
        assertTrue(String.valueOf(answer.get("errors")).contains("no-such-episode"));
    }
}
