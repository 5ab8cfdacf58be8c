// Stand-in backend for local runs and tests: runs the app's GraphQL query documents against the
// app's schema with data fetchers over the catalogue (catalogue.json) and the server's state.
package stub.backend;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphqlErrorBuilder;
import graphql.TypeResolutionEnvironment;
import graphql.execution.DataFetcherResult;
import graphql.schema.*;
import graphql.schema.idl.*;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Indexes each catalogue item by its id at construction, then answers requests through
 * graphql-java. Named Query and Mutation fetchers look items up by id, slug or search term. Any
 * other field goes to one default fetcher, which reads the parent map and swaps id strings for the
 * items they name. Union and interface types resolve from each map's __typename. Watch progress is
 * a map the caller passes in and writes to, while My List is held here and changes only through
 * the two mutations.
 */
public final class ContentGraph {
    private final Map<String, Object> catalogue;
    private final Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
    /** Watch progress by video id ({id, position, runtime}), written by the progress service. */
    final Map<String, Map<String, Object>> progress;
    /** The viewer's My List (ids), first from the catalogue, then as the app adds and removes. */
    private final List<String> myList = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final GraphQL graphQL;

    @SuppressWarnings("unchecked")
    public ContentGraph(String schema, Map<String, Object> catalogue, Map<String, Map<String, Object>> progress) {
        this.catalogue = catalogue;
        this.progress = progress;
        for (Object o : (List<Object>) catalogue.get("items")) {
            Map<String, Object> item = (Map<String, Object>) o;
            byId.put((String) item.get("id"), item);
        }
        for (Object id : (List<Object>) catalogue.getOrDefault("myList", List.of())) myList.add(String.valueOf(id));
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .wiringFactory(new WiringFactory() {
                    public boolean providesTypeResolver(UnionWiringEnvironment env) { return true; }
                    public TypeResolver getTypeResolver(UnionWiringEnvironment env) { return ContentGraph::typeOf; }
                    public boolean providesTypeResolver(InterfaceWiringEnvironment env) { return true; }
                    public TypeResolver getTypeResolver(InterfaceWiringEnvironment env) { return ContentGraph::typeOf; }
                    public DataFetcher<?> getDefaultDataFetcher(FieldWiringEnvironment env) { return ContentGraph.this::field; }
                })
                .type("Query", b -> b
                        .dataFetcher("config", env -> catalogue.get("config"))
                        .dataFetcher("screens", this::screens)
                        .dataFetcher("userScreens", env -> userScreens())
                        .dataFetcher("list", env -> find(env, "listID", "List"))
                        .dataFetcher("topic", env -> find(env, "id", "Topic"))
                        .dataFetcher("series", env -> bySlugOrId(env, "Series"))
                        .dataFetcher("movie", env -> bySlugOrId(env, "Movie"))
                        .dataFetcher("special", env -> bySlugOrId(env, "Special"))
                        .dataFetcher("video", env -> find(env, "id", "Video"))
                        .dataFetcher("nowPlaying", env -> nowPlaying(System.currentTimeMillis() / 1000, false))
                        .dataFetcher("upNextVideo", this::upNext)
                        .dataFetcher("isInMyList", env -> myList.contains(String.valueOf((Object) env.getArgument("id"))))
                        .dataFetcher("programByUri", this::programByUri)
                        .dataFetcher("season", env -> find(env, "id", "Season"))
                        .dataFetcher("episode", env -> find(env, "id", "Episode"))
                        .dataFetcher("searchSeries", env -> search(env, "Series"))
                        .dataFetcher("searchMovies", env -> search(env, "Movie"))
                        .dataFetcher("searchSpecials", env -> search(env, "Special"))
                        .dataFetcher("searchTopics", env -> search(env, "Topic"))
                        .dataFetcher("insightsYouMayAlsoLike", env -> Map.of("list",
                                all(capitalize(String.valueOf((Object) env.getArgument("contentType")))).map(ContentGraph::listItem).toList()))
                        .dataFetcher("seriesContinueWatchVideo", this::continueWatch))
                .type("Mutation", b -> b
                        .dataFetcher("addToMyList", env -> {
                            String id = String.valueOf((Object) env.getArgument("id"));
                            return byId.containsKey(id) ? myList.contains(id) || myList.add(id) : found(env, null, id);
                        })
                        .dataFetcher("removeFromMyList", env -> myList.remove(String.valueOf((Object) env.getArgument("id")))))
                .build();
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(schema), wiring)).build();
    }

    /** Runs one request ({"operationName", "query", "variables"}) and gives its JSON-ready answer. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> execute(Map<String, Object> request) {
        ExecutionResult result = graphQL.execute(ExecutionInput.newExecutionInput()
                .query((String) request.get("query"))
                .operationName((String) request.get("operationName"))
                .variables(request.get("variables") == null ? Map.of() : (Map<String, Object>) request.get("variables")));
        return result.toSpecification();
    }

    @SuppressWarnings("unchecked")
    private static GraphQLObjectType typeOf(TypeResolutionEnvironment env) {
        return env.getSchema().getObjectType((String) ((Map<String, Object>) env.getObject()).get("__typename"));
    }

    /** The default fetcher: the source map's value, with ids standing for catalogue items. */
    @SuppressWarnings("unchecked")
    private Object field(DataFetchingEnvironment env) {
        if (!(env.getSource() instanceof Map)) return null;
        Map<String, Object> source = env.getSource();
        String name = env.getFieldDefinition().getName();
        String type = ((GraphQLObjectType) env.getParentType()).getName();
        if (type.equals("Video") && name.equals("progress")) return progress.get((String) source.get("id"));
        if (type.startsWith("DynamicSection") && name.equals("items") && !source.containsKey("items")) return section(source);
        return deref(source.get(name), env.getFieldType());
    }

    @SuppressWarnings("unchecked")
    private Object deref(Object value, GraphQLType type) {
        GraphQLType t = GraphQLTypeUtil.unwrapNonNull(type);
        if (t instanceof GraphQLList list && value instanceof List<?> values)
            return values.stream().map(v -> deref(v, list.getWrappedType())).toList();
        if (value instanceof String id && t instanceof GraphQLCompositeType composite) {
            Map<String, Object> item = byId.get(id);
            return item != null && composite.getName().equals("ListItem") ? listItem(item) : item;
        }
        return value;
    }

    /** A catalogue item as a list entry: ListSeriesItem {id, type, doc} and the like. */
    private static Map<String, Object> listItem(Map<String, Object> item) {
        String type = (String) item.get("__typename");
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("__typename", "List" + type + "Item");
        entry.put("id", item.get("id"));
        if (!type.equals("Feature")) entry.put("type", type.toLowerCase(Locale.ROOT));
        entry.put("doc", item);
        return entry;
    }

    private Object bySlugOrId(DataFetchingEnvironment env, String type) {
        return env.getArgument("slug") != null && env.getArgument("id") == null
                ? found(env, all(type).filter(s -> env.getArgument("slug").equals(s.get("slug"))).findFirst().orElse(null), env.getArgument("slug"))
                : find(env, "id", type);
    }

    private Stream<Map<String, Object>> all(String... types) {
        List<String> wanted = List.of(types);
        return byId.values().stream().filter(i -> wanted.contains(i.get("__typename")));
    }

    private Object find(DataFetchingEnvironment env, String argument, String type) {
        Object id = env.getArgument(argument);
        Map<String, Object> item = byId.get(String.valueOf(id));
        if (item == null && type.equals("List"))
            item = all("List").filter(l -> String.valueOf(id).equals(l.get("slug")) || String.valueOf(id).equals(l.get("listId"))).findFirst().orElse(null);
        return found(env, item != null && type.equals(item.get("__typename")) ? item : null, id);
    }

    /** An unknown id answers null with a GraphQL error, which the app's YogaService turns into an ApolloException. */
    private static Object found(DataFetchingEnvironment env, Object item, Object id) {
        if (item != null) return item;
        return DataFetcherResult.newResult().data(null)
                .error(GraphqlErrorBuilder.newError(env).message("Not found: " + id).build()).build();
    }

    private List<Map<String, Object>> search(DataFetchingEnvironment env, String type) {
        String term = String.valueOf((Object) env.getArgument("term")).toLowerCase(Locale.ROOT).trim();
        return all(type).filter(i -> Stream.of("title", "description", "shortDescription")
                .map(f -> String.valueOf(i.get(f)).toLowerCase(Locale.ROOT))
                .anyMatch(text -> !term.isEmpty() && text.contains(term))).toList();
    }

    @SuppressWarnings("unchecked")
    private Object screens(DataFetchingEnvironment env) {
        Map<String, Object> screens = (Map<String, Object>) catalogue.get("screens");
        Object key = env.getArgument("slug") != null ? env.getArgument("slug") : env.getArgument("id");
        Map<String, Object> screen = (Map<String, Object>) screens.get(String.valueOf(key));
        if (screen == null && env.getArgument("id") != null) screen = (Map<String, Object>) screens.get(String.valueOf((Object) env.getArgument("id")));
        if (screen == null) return found(env, null, key);
        String network = env.getArgument("network");
        if (network == null) return screen;
        List<Object> items = new ArrayList<>();
        for (Object o : (List<Object>) screen.get("screenItems")) {
            Map<String, Object> section = new LinkedHashMap<>((Map<String, Object>) o);
            if (String.valueOf(section.get("__typename")).contains("ByNetwork")) section.putIfAbsent("network", network);
            items.add(section);
        }
        return Map.of("screenItems", items);
    }

    /** The items of a dynamic section, from the catalogue, by its genre or network when it names one. */
    private List<Map<String, Object>> section(Map<String, Object> source) {
        String kind = ((String) source.get("__typename")).substring("DynamicSection".length());
        Predicate<Map<String, Object>> filter = i -> (source.get("genre") == null || String.valueOf(i.get("genres")).contains((String) source.get("genre")))
                && (source.get("network") == null || source.get("network").equals(i.get("network")));
        return switch (kind) {
            case "AllMovies", "AllMoviesFilteredByGenre", "AllMoviesFilteredByNetwork", "MoviePreviewsFilteredByNetwork" -> all("Movie").filter(filter).toList();
            case "AllSeries", "AllShowsFilteredByGenre" -> all("Series").filter(filter).toList();
            case "AllSeriesAndSpecials" -> all("Series", "Special").filter(filter).toList();
            case "PremieresPrograms" -> all("Series").filter(i -> Boolean.TRUE.equals(i.get("inPremiere"))).toList();
            case "AllSpecialsFilteredByGenre" -> all("Special").filter(filter).toList();
            case "AllTopics" -> all("Topic").toList();
            case "MoviePreviews" -> previews(all("Movie").filter(filter));
            case "ShowsSpecialsPreviews" -> previews(all("Series", "Special").filter(filter));
            case "ContinueWatching" -> progress.keySet().stream().map(byId::get).filter(Objects::nonNull).toList();
            default -> List.of();
        };
    }

    private List<Map<String, Object>> previews(Stream<Map<String, Object>> programs) {
        return programs.map(p -> byId.get(String.valueOf(p.get("previewVideo")))).filter(Objects::nonNull).toList();
    }

    /** The viewer's sections: continue watching from the recorded progress, and My List as this server keeps it. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> userScreens() {
        List<Object> items = new ArrayList<>();
        for (String id : myList) {
            Map<String, Object> item = byId.get(id);
            if (item != null) items.add(Map.of("contentType", ((String) item.get("__typename")).toLowerCase(Locale.ROOT), "item", listItem(item)));
        }
        return Map.of("screenItems", List.of(
                Map.of("__typename", "DynamicSectionContinueWatching"),
                Map.of("__typename", "DynamicSectionMyList", "items", items)));
    }

    /** The first episode video of the series with progress, else its first episode's video. */
    @SuppressWarnings("unchecked")
    private Object continueWatch(DataFetchingEnvironment env) {
        String seriesId = String.valueOf((Object) env.getArgument("seriesId"));
        if (!"Series".equals(byId.getOrDefault(seriesId, Map.of()).get("__typename"))) return found(env, null, seriesId);
        List<Map<String, Object>> videos = all("Episode").filter(e -> seriesId.equals(e.get("seriesId")))
                .map(e -> byId.get(String.valueOf(e.get("primaryVideo")))).filter(Objects::nonNull).toList();
        return videos.stream().filter(v -> progress.containsKey((String) v.get("id"))).findFirst()
                .orElse(videos.isEmpty() ? null : videos.get(0));
    }

    /** The video of the series' next episode (by season, then episode number) after the episode of video [videoId]; null after the last. */
    private Object upNext(DataFetchingEnvironment env) {
        String videoId = String.valueOf((Object) env.getArgument("videoId"));
        Map<String, Object> video = byId.get(videoId);
        if (video == null || !"Video".equals(video.get("__typename"))) return found(env, null, videoId);
        Map<String, Object> episode = byId.get(String.valueOf(video.get("episode")));
        if (episode == null) return null;
        List<Map<String, Object>> episodes = all("Episode").filter(e -> Objects.equals(episode.get("seriesId"), e.get("seriesId")))
                .sorted(Comparator.comparingInt((Map<String, Object> e) -> ((Number) e.get("tvSeasonNumber")).intValue())
                        .thenComparingInt(e -> ((Number) e.get("tvSeasonEpisodeNumber")).intValue())).toList();
        int next = episodes.indexOf(episode) + 1;
        return next < episodes.size() ? byId.get(String.valueOf(episodes.get(next).get("primaryVideo"))) : null;
    }

    /** The program the last path segment of [uri] names, by id or slug. */
    private Object programByUri(DataFetchingEnvironment env) {
        String uri = String.valueOf((Object) env.getArgument("uri")).replaceAll("[?#].*$", "").replaceAll("/+$", "");
        String key = uri.substring(uri.lastIndexOf('/') + 1);
        return found(env, all("Series", "Movie", "Special", "Episode")
                .filter(p -> key.equals(p.get("id")) || key.equals(p.get("slug"))).findFirst().orElse(null), uri);
    }

    /**
     * The live channel at [now] (epoch seconds): the catalogue's schedule repeats from the start of
     * the day (UTC); gives the listing on air and the one after it, times in epoch seconds.
     */
    public Map<String, Object> nowPlaying(long now) {
        return nowPlaying(now, true);
    }

    /** With [flat], each program is given as plain strings (the REST form), else as its catalogue item. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> nowPlaying(long now, boolean flat) {
        List<Map<String, Object>> schedule = (List<Map<String, Object>>) catalogue.get("schedule");
        long start = now - now % 86400;
        for (int i = 0; ; i++) {
            Map<String, Object> slot = schedule.get(i % schedule.size());
            long end = start + ((Number) slot.get("minutes")).longValue() * 60;
            if (end > now) {
                Map<String, Object> next = schedule.get((i + 1) % schedule.size());
                long nextEnd = end + ((Number) next.get("minutes")).longValue() * 60;
                return Map.of("nowPlaying", listing(slot, start, end, flat), "upNext", listing(next, end, nextEnd, flat));
            }
            start = end;
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> listing(Map<String, Object> slot, long start, long end, boolean flat) {
        Map<String, Object> item = byId.get((String) slot.get("program"));
        if (!flat) return Map.of("id", "live-" + start, "startTime", String.valueOf(start), "endTime", String.valueOf(end), "program", item);
        Map<String, Object> program = new LinkedHashMap<>();
        for (String field : List.of("__typename", "id", "title", "description", "rating", "network", "analyticsTitle", "programType"))
            program.put(field, String.valueOf(item.getOrDefault(field, "")));
        program.put("genres", String.join(",", (List<String>) item.getOrDefault("genres", List.of())));
        return Map.of("id", "live-" + start, "startTime", String.valueOf(start), "endTime", String.valueOf(end), "program", program);
    }

    private static String capitalize(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1).toLowerCase(Locale.ROOT);
    }
}
