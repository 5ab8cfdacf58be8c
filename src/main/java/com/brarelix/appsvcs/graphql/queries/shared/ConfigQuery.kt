/*
 * Fetches a nested configuration tree with one GraphQL query and maps the JSON response into
 * immutable Kotlin data classes. The outer class gives the Apollo runtime the query text, a fixed
 * operation id, empty variables and a name. Its parse overloads all end in
 * SimpleOperationResponseParser, which uses this query's field mapper. Reading runs top-down: Data
 * reads config, and each class reads its own RESPONSE_FIELDS through a ResponseReader, where
 * readObject hands a nested reader to the child's companion invoke. Writing runs the same way
 * through the marshallers. In every class the RESPONSE_FIELDS indices, the positional arguments in
 * invoke and the marshaller indices must line up, and every field read must be selected in
 * QUERY_DOCUMENT.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import kotlin.jvm.Throws
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Implements Apollo's Query with Data as both the raw and the wrapped result type, so wrapData has
 * nothing to convert. It uses the plain Operation.Variables type because the operation takes no
 * arguments. Instances hold no state, and every method reads the shared companion constants.
 */
class ConfigQuery : Query<ConfigQuery.Data, ConfigQuery.Data, Operation.Variables> {
  /**
   * Returns the literal id held in the companion. It is not computed from the query text, so it
   * stays the same even when QUERY_DOCUMENT is edited.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the text that was minified once when the companion was initialized, so repeated calls
   * do no extra work and return the same String.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Identity mapping: the raw and wrapped types are the same Data class, and a null input is
   * returned as null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The document's query Config header has no parameter list, so the shared empty variables
   * instance is returned.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Returns the shared anonymous name object, whose value matches the name written after the query
   * keyword in QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * The call Data(it) receives a ResponseReader, which no Data constructor accepts, so Kotlin
   * resolves it to the companion operator invoke. That invoke reads config and recurses through
   * every nested invoke to build the whole tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * Every other parse overload ends here. The library parser reads the JSON from source and builds
   * Data using this query's responseFieldMapper and the given scalar adapters. A failed read of
   * the source surfaces as the declared IOException, and a null required field throws from a !! in
   * the nested invoke calls.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Writes the bytes into a new okio Buffer, which is itself a BufferedSource, then reuses the
   * source overload; the buffer exists only for this call.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters. Every field here is declared with forString, forBoolean,
   * forInt or forObject, so no custom scalar type needs an adapter.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Same default, for raw bytes: it goes through the ByteString overload and from there to the
   * source overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Delegates to the three-argument form with autoPersistQueries false and withQueryDocument true,
   * so by default the full query text goes into the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Same two flags as the overload above, with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * The library composer builds the body from this operation. The two flags control
   * persisted-query mode and whether the query document is included, and the adapters serialize
   * variable values, of which this query has none.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Root result holding the single top-level config object. That object is nullable, so a response
   * with config null still parses into Data(config = null).
   */
  data class Data(
    val config: Config?
  ) : Operation.Data {
    // The lambda captures this instance and runs only when the returned marshaller is invoked. It
    // writes config through the child's marshaller, or passes null when config is null.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this.config?.marshaller())
    }

    companion object {
      /**
       * Descriptor arguments are response name, field name, arguments, optional flag and
       * conditions. Optional is true here to match the nullable config property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("config", "config", null, true, null)
      )

      /**
       * Reads the config field and, when it holds an object, passes a nested reader to Config's
       * companion invoke through the lambda. The explicit type argument fixes the lambda's return
       * type.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<Config>(RESPONSE_FIELDS[0]) { Config(it) }
      )

      /**
       * Returns a new mapper on each call that builds Data through invoke, the same as the outer
       * responseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Top-level configuration node. __typename comes first with a default and is followed by
   * parameters without defaults, so a caller who omits it must pass the rest by name. When parsed,
   * the reader's value replaces the default.
   */
  data class Config(
    val __typename: String = "Config",
    val brand: Brand?,
    val vendor: Vendor?,
    val native: Native?,
    val settings: Settings?
  ) {
    /**
     * Writes __typename first, then each nested object by index. The indices must match
     * RESPONSE_FIELDS, so reordering that array without updating these lines writes values under
     * the wrong field.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // Each writeObject gets the child's marshaller, or null through the safe call. The child's
      // own fields are written only when this marshaller runs.
      writer.writeObject(RESPONSE_FIELDS[1], this.brand?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this.vendor?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], this.native?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], this.settings?.marshaller())
    }

    companion object {
      /**
       * __typename is the only required entry here (optional false); brand, vendor, native and
       * settings are optional, matching their nullable properties.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("brand", "brand", null, true, null),
        ResponseField.forObject("vendor", "vendor", null, true, null),
        ResponseField.forObject("native", "native", null, true, null),
        ResponseField.forObject("settings", "settings", null, true, null)
      )

      /**
       * Arguments are positional, so each index must line up with the constructor order. The !!
       * makes a null __typename throw NullPointerException, which aborts the whole parse, while a
       * null child object only leaves that property null.
       */
      operator fun invoke(reader: ResponseReader): Config = Config(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<Brand>(RESPONSE_FIELDS[1]) { Brand(it) },
        reader.readObject<Vendor>(RESPONSE_FIELDS[2]) { Vendor(it) },
        reader.readObject<Native>(RESPONSE_FIELDS[3]) { Native(it) },
        reader.readObject<Settings>(RESPONSE_FIELDS[4]) { Settings(it) }
      )

      /**
       * Returns a new mapper that builds Config from a reader through the invoke above.
       */
      fun Mapper(): ResponseFieldMapper<Config> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Brand node. appID is the one non-null property besides __typename. policyJSON and termsJSON
   * are kept as raw strings, and nothing in this class parses their contents.
   */
  data class Brand(
    val __typename: String = "Brand",
    val appID: String,
    val brandName: String?,
    val policyJSON: String?,
    val termsJSON: String?,
    val screens: Screens?
  ) {
    /**
     * Writes appID without a null check because its type is non-null; the optional strings and
     * screens may be written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.appID)
      writer.writeString(RESPONSE_FIELDS[2], this.brandName)
      writer.writeString(RESPONSE_FIELDS[3], this.policyJSON)
      writer.writeString(RESPONSE_FIELDS[4], this.termsJSON)
      writer.writeObject(RESPONSE_FIELDS[5], this.screens?.marshaller())
    }

    companion object {
      /**
       * appID carries optional false, the same as __typename; the other four entries are optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("appID", "appID", null, false, null),
        ResponseField.forString("brandName", "brandName", null, true, null),
        ResponseField.forString("policyJSON", "policyJSON", null, true, null),
        ResponseField.forString("termsJSON", "termsJSON", null, true, null),
        ResponseField.forObject("screens", "screens", null, true, null)
      )

      /**
       * Two reads are forced with !!. For example, a brand object whose appID is null throws and
       * fails the parse, whereas a null brandName just yields a Brand with brandName null.
       */
      operator fun invoke(reader: ResponseReader): Brand = Brand(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])!!,
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readObject<Screens>(RESPONSE_FIELDS[5]) { Screens(it) }
      )

      /**
       * Returns a new mapper that builds Brand through the invoke above.
       */
      fun Mapper(): ResponseFieldMapper<Brand> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Screen configuration under brand: five optional string identifiers plus two nested optional
   * objects. LMNMoviesSlug keeps the exact field name used in the query, capitals included.
   */
  data class Screens(
    val __typename: String = "BrandScreens",
    val homeScreenID: String?,
    val seriesScreenID: String?,
    val moviesScreenID: String?,
    val LMNMoviesSlug: String?,
    val documentaryScreenID: String?,
    val roadblock: Roadblock?,
    val livetv: Livetv?
  ) {
    /**
     * Indices 1 to 5 write the strings, and 6 and 7 delegate to the nested marshallers, each
     * written as null when the child is absent.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.homeScreenID)
      writer.writeString(RESPONSE_FIELDS[2], this.seriesScreenID)
      writer.writeString(RESPONSE_FIELDS[3], this.moviesScreenID)
      writer.writeString(RESPONSE_FIELDS[4], this.LMNMoviesSlug)
      writer.writeString(RESPONSE_FIELDS[5], this.documentaryScreenID)
      writer.writeObject(RESPONSE_FIELDS[6], this.roadblock?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[7], this.livetv?.marshaller())
    }

    companion object {
      /**
       * Eight descriptors, of which only index 0 is required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("homeScreenID", "homeScreenID", null, true, null),
        ResponseField.forString("seriesScreenID", "seriesScreenID", null, true, null),
        ResponseField.forString("moviesScreenID", "moviesScreenID", null, true, null),
        ResponseField.forString("LMNMoviesSlug", "LMNMoviesSlug", null, true, null),
        ResponseField.forString("documentaryScreenID", "documentaryScreenID", null, true, null),
        ResponseField.forObject("roadblock", "roadblock", null, true, null),
        ResponseField.forObject("livetv", "livetv", null, true, null)
      )

      /**
       * Order matters here: the value at index 4 feeds the fifth constructor parameter,
       * LMNMoviesSlug. Inserting a field anywhere but the end means shifting every later index in
       * RESPONSE_FIELDS, in this invoke and in marshaller.
       */
      operator fun invoke(reader: ResponseReader): Screens = Screens(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5]),
        reader.readObject<Roadblock>(RESPONSE_FIELDS[6]) { Roadblock(it) },
        reader.readObject<Livetv>(RESPONSE_FIELDS[7]) { Livetv(it) }
      )

      /**
       * Returns a new mapper that builds Screens through the invoke above.
       */
      fun Mapper(): ResponseFieldMapper<Screens> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Text and image values for the roadblock object under screens. Every property except __typename
   * is nullable and stored as given, and image is a plain String.
   */
  data class Roadblock(
    val __typename: String = "RoadBlock",
    val headerText: String?,
    val descriptionText: String?,
    val priceText1: String?,
    val priceText2: String?,
    val image: String?
  ) {
    /**
     * Writes the five strings in descriptor order; nulls are written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.headerText)
      writer.writeString(RESPONSE_FIELDS[2], this.descriptionText)
      writer.writeString(RESPONSE_FIELDS[3], this.priceText1)
      writer.writeString(RESPONSE_FIELDS[4], this.priceText2)
      writer.writeString(RESPONSE_FIELDS[5], this.image)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("headerText", "headerText", null, true, null),
        ResponseField.forString("descriptionText", "descriptionText", null, true, null),
        ResponseField.forString("priceText1", "priceText1", null, true, null),
        ResponseField.forString("priceText2", "priceText2", null, true, null),
        ResponseField.forString("image", "image", null, true, null)
      )

      /**
       * Only __typename is forced with !!, so any of the other five fields may be null without
       * failing the parse.
       */
      operator fun invoke(reader: ResponseReader): Roadblock = Roadblock(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5])
      )

      fun Mapper(): ResponseFieldMapper<Roadblock> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Live TV flag under screens. enabled is a nullable Boolean, so callers see three cases: true,
   * false, and null when the response gives null.
   */
  data class Livetv(
    val __typename: String = "LiveTv",
    val enabled: Boolean?
  ) {
    /**
     * writeBoolean accepts the nullable value, so null is written back as null, not as false.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this.enabled)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("enabled", "enabled", null, true, null)
      )

      /**
       * readBoolean returns Boolean?, which passes unchanged into enabled.
       */
      operator fun invoke(reader: ResponseReader): Livetv = Livetv(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readBoolean(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Livetv> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds eighteen nullable child objects besides __typename. Each is read and written
   * independently, so one absent block leaves only that property null.
   */
  data class Vendor(
    val __typename: String = "Vendor",
    val amplitude: Amplitude?,
    val adobeHeartbeat: AdobeHeartbeat?,
    val adobeOmniture: AdobeOmniture?,
    val adobePass: AdobePass?,
    val newsletters: Newsletters?,
    val livetv: Livetv1?,
    val thePlatform: ThePlatform?,
    val comscore: Comscore?,
    val cdnDecision: CdnDecision?,
    val ssa: Ssa?,
    val freewheel: Freewheel?,
    val dfp: Dfp?,
    val mediaMelon: MediaMelon?,
    val nielsen: Nielsen?,
    val entitlements: Entitlements?,
    val penthera: Penthera?,
    val sourcepoint: Sourcepoint?,
    val pulse: Pulse?
  ) {
    /**
     * Indices 1 to 18 follow the constructor order. pulse, at index 18, is last both here and
     * among the constructor parameters.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this.amplitude?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this.adobeHeartbeat?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], this.adobeOmniture?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], this.adobePass?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[5], this.newsletters?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[6], this.livetv?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[7], this.thePlatform?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[8], this.comscore?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[9], this.cdnDecision?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[10], this.ssa?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[11], this.freewheel?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[12], this.dfp?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[13], this.mediaMelon?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[14], this.nielsen?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[15], this.entitlements?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[16], this.penthera?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[17], this.sourcepoint?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[18], this.pulse?.marshaller())
    }

    companion object {
      /**
       * Nineteen descriptors: __typename plus one optional object for each property, in
       * constructor order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("amplitude", "amplitude", null, true, null),
        ResponseField.forObject("adobeHeartbeat", "adobeHeartbeat", null, true, null),
        ResponseField.forObject("adobeOmniture", "adobeOmniture", null, true, null),
        ResponseField.forObject("adobePass", "adobePass", null, true, null),
        ResponseField.forObject("newsletters", "newsletters", null, true, null),
        ResponseField.forObject("livetv", "livetv", null, true, null),
        ResponseField.forObject("thePlatform", "thePlatform", null, true, null),
        ResponseField.forObject("comscore", "comscore", null, true, null),
        ResponseField.forObject("cdnDecision", "cdnDecision", null, true, null),
        ResponseField.forObject("ssa", "ssa", null, true, null),
        ResponseField.forObject("freewheel", "freewheel", null, true, null),
        ResponseField.forObject("dfp", "dfp", null, true, null),
        ResponseField.forObject("mediaMelon", "mediaMelon", null, true, null),
        ResponseField.forObject("nielsen", "nielsen", null, true, null),
        ResponseField.forObject("entitlements", "entitlements", null, true, null),
        ResponseField.forObject("penthera", "penthera", null, true, null),
        ResponseField.forObject("sourcepoint", "sourcepoint", null, true, null),
        ResponseField.forObject("pulse", "pulse", null, true, null)
      )

      /**
       * Each readObject call builds its child only when that field holds an object. The lambdas
       * reach the child companions' invoke through the ClassName(it) form, the same way Data does
       * for config.
       */
      operator fun invoke(reader: ResponseReader): Vendor = Vendor(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<Amplitude>(RESPONSE_FIELDS[1]) { Amplitude(it) },
        reader.readObject<AdobeHeartbeat>(RESPONSE_FIELDS[2]) { AdobeHeartbeat(it) },
        reader.readObject<AdobeOmniture>(RESPONSE_FIELDS[3]) { AdobeOmniture(it) },
        reader.readObject<AdobePass>(RESPONSE_FIELDS[4]) { AdobePass(it) },
        reader.readObject<Newsletters>(RESPONSE_FIELDS[5]) { Newsletters(it) },
        reader.readObject<Livetv1>(RESPONSE_FIELDS[6]) { Livetv1(it) },
        reader.readObject<ThePlatform>(RESPONSE_FIELDS[7]) { ThePlatform(it) },
        reader.readObject<Comscore>(RESPONSE_FIELDS[8]) { Comscore(it) },
        reader.readObject<CdnDecision>(RESPONSE_FIELDS[9]) { CdnDecision(it) },
        reader.readObject<Ssa>(RESPONSE_FIELDS[10]) { Ssa(it) },
        reader.readObject<Freewheel>(RESPONSE_FIELDS[11]) { Freewheel(it) },
        reader.readObject<Dfp>(RESPONSE_FIELDS[12]) { Dfp(it) },
        reader.readObject<MediaMelon>(RESPONSE_FIELDS[13]) { MediaMelon(it) },
        reader.readObject<Nielsen>(RESPONSE_FIELDS[14]) { Nielsen(it) },
        reader.readObject<Entitlements>(RESPONSE_FIELDS[15]) { Entitlements(it) },
        reader.readObject<Penthera>(RESPONSE_FIELDS[16]) { Penthera(it) },
        reader.readObject<Sourcepoint>(RESPONSE_FIELDS[17]) { Sourcepoint(it) },
        reader.readObject<Pulse>(RESPONSE_FIELDS[18]) { Pulse(it) }
      )

      /**
       * Returns a new mapper that builds Vendor through the invoke above.
       */
      fun Mapper(): ResponseFieldMapper<Vendor> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Block with a single required appID. Both properties are non-null, so a null in either throws
   * during parsing.
   */
  data class Amplitude(
    val __typename: String = "Amplitude",
    val appID: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.appID)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("appID", "appID", null, false, null)
      )

      /**
       * Both reads use !!, so no partly filled result is possible: either both strings are present
       * or the read throws.
       */
      operator fun invoke(reader: ResponseReader): Amplitude = Amplitude(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<Amplitude> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds one optional tracking server string next to the required __typename.
   */
  data class AdobeHeartbeat(
    val __typename: String = "AdobeHeartbeat",
    val trackingServer: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.trackingServer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("trackingServer", "trackingServer", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AdobeHeartbeat = AdobeHeartbeat(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<AdobeHeartbeat> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Three optional strings, each passed through untouched by the reader and the marshaller.
   */
  data class AdobeOmniture(
    val __typename: String = "AdobeOmniture",
    val trackingServer: String?,
    val reportSuite: String?,
    val marketingCloudOrgId: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.trackingServer)
      writer.writeString(RESPONSE_FIELDS[2], this.reportSuite)
      writer.writeString(RESPONSE_FIELDS[3], this.marketingCloudOrgId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("trackingServer", "trackingServer", null, true, null),
        ResponseField.forString("reportSuite", "reportSuite", null, true, null),
        ResponseField.forString("marketingCloudOrgId", "marketingCloudOrgId", null, true, null)
      )

      /**
       * Only index 0 is forced; the three strings at 1 to 3 may each be null.
       */
      operator fun invoke(reader: ResponseReader): AdobeOmniture = AdobeOmniture(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<AdobeOmniture> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Largest block under vendor: ten data properties, of which only applicationId is non-null.
   * concurrencyMonitoringEnabled is a nullable Boolean, and the rest are optional strings.
   */
  data class AdobePass(
    val __typename: String = "AdobePass",
    val softwareStatement: String?,
    val requestorId: String?,
    val servicesUrl: String?,
    val url: String?,
    val cmUrl: String?,
    val applicationId: String,
    val concurrencyMonitoringEnabled: Boolean?,
    val publicKey: String?,
    val privateKey: String?,
    val activateURL: String?
  ) {
    /**
     * Writes all eleven fields in descriptor order; index 7 is the only Boolean and is written
     * with writeBoolean.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.softwareStatement)
      writer.writeString(RESPONSE_FIELDS[2], this.requestorId)
      writer.writeString(RESPONSE_FIELDS[3], this.servicesUrl)
      writer.writeString(RESPONSE_FIELDS[4], this.url)
      writer.writeString(RESPONSE_FIELDS[5], this.cmUrl)
      writer.writeString(RESPONSE_FIELDS[6], this.applicationId)
      writer.writeBoolean(RESPONSE_FIELDS[7], this.concurrencyMonitoringEnabled)
      writer.writeString(RESPONSE_FIELDS[8], this.publicKey)
      writer.writeString(RESPONSE_FIELDS[9], this.privateKey)
      writer.writeString(RESPONSE_FIELDS[10], this.activateURL)
    }

    companion object {
      /**
       * Index 6, applicationId, is the only entry besides __typename marked optional false.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("softwareStatement", "softwareStatement", null, true, null),
        ResponseField.forString("requestorId", "requestorId", null, true, null),
        ResponseField.forString("servicesUrl", "servicesUrl", null, true, null),
        ResponseField.forString("url", "url", null, true, null),
        ResponseField.forString("cmUrl", "cmUrl", null, true, null),
        ResponseField.forString("applicationId", "applicationId", null, false, null),
        ResponseField.forBoolean("concurrencyMonitoringEnabled", "concurrencyMonitoringEnabled", null, true, null),
        ResponseField.forString("publicKey", "publicKey", null, true, null),
        ResponseField.forString("privateKey", "privateKey", null, true, null),
        ResponseField.forString("activateURL", "activateURL", null, true, null)
      )

      /**
       * The !! at index 6 means a null applicationId throws even when every other field is
       * present. Index 7 uses readBoolean to match its Boolean descriptor.
       */
      operator fun invoke(reader: ResponseReader): AdobePass = AdobePass(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5]),
        reader.readString(RESPONSE_FIELDS[6])!!,
        reader.readBoolean(RESPONSE_FIELDS[7]),
        reader.readString(RESPONSE_FIELDS[8]),
        reader.readString(RESPONSE_FIELDS[9]),
        reader.readString(RESPONSE_FIELDS[10])
      )

      fun Mapper(): ResponseFieldMapper<AdobePass> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds a single optional url string.
   */
  data class Newsletters(
    val __typename: String = "Newsletters",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Newsletters = Newsletters(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Newsletters> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds a single optional url string. It is declared after the Newsletters class but is the last
   * property read and written in Vendor.
   */
  data class Pulse(
    val __typename: String = "Pulse",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Pulse = Pulse(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Pulse> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Type of Vendor.livetv, separate from the Livetv class used under screens. It carries url and
   * switch strings instead of a Boolean, and its default __typename differs as well.
   */
  data class Livetv1(
    val __typename: String = "VendorLiveTv",
    val url: String?,
    val switch: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.url)
      writer.writeString(RESPONSE_FIELDS[2], this.switch)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null),
        ResponseField.forString("switch", "switch", null, true, null)
      )

      /**
       * Reads the two optional strings; only __typename is required.
       */
      operator fun invoke(reader: ResponseReader): Livetv1 = Livetv1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<Livetv1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds signingKey and signingValue as optional strings, stored exactly as the response gives
   * them; nothing here combines or checks them.
   */
  data class ThePlatform(
    val __typename: String = "ThePlatform",
    val signingKey: String?,
    val signingValue: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.signingKey)
      writer.writeString(RESPONSE_FIELDS[2], this.signingValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("signingKey", "signingKey", null, true, null),
        ResponseField.forString("signingValue", "signingValue", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): ThePlatform = ThePlatform(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<ThePlatform> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Two optional strings for this block, written and read at indices 1 and 2.
   */
  data class Comscore(
    val __typename: String = "Comscore",
    val publisherId: String?,
    val publisherSecret: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.publisherId)
      writer.writeString(RESPONSE_FIELDS[2], this.publisherSecret)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("publisherId", "publisherId", null, true, null),
        ResponseField.forString("publisherSecret", "publisherSecret", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Comscore = Comscore(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<Comscore> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Four optional strings, a url and three key names. This class only carries the values and does
   * not interpret them.
   */
  data class CdnDecision(
    val __typename: String = "CdnDecision",
    val url: String?,
    val apiKey: String?,
    val switchKey: String?,
    val assetTypesKey: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.url)
      writer.writeString(RESPONSE_FIELDS[2], this.apiKey)
      writer.writeString(RESPONSE_FIELDS[3], this.switchKey)
      writer.writeString(RESPONSE_FIELDS[4], this.assetTypesKey)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null),
        ResponseField.forString("apiKey", "apiKey", null, true, null),
        ResponseField.forString("switchKey", "switchKey", null, true, null),
        ResponseField.forString("assetTypesKey", "assetTypesKey", null, true, null)
      )

      /**
       * Reads the four strings positionally; a null in any of them is kept as null.
       */
      operator fun invoke(reader: ResponseReader): CdnDecision = CdnDecision(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4])
      )

      fun Mapper(): ResponseFieldMapper<CdnDecision> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Five optional URL strings, each kept as text; nothing here checks their format.
   */
  data class Ssa(
    val __typename: String = "SSA",
    val activateURL: String?,
    val registerURL: String?,
    val signInURL: String?,
    val logOutURL: String?,
    val silentStatusURL: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.activateURL)
      writer.writeString(RESPONSE_FIELDS[2], this.registerURL)
      writer.writeString(RESPONSE_FIELDS[3], this.signInURL)
      writer.writeString(RESPONSE_FIELDS[4], this.logOutURL)
      writer.writeString(RESPONSE_FIELDS[5], this.silentStatusURL)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("activateURL", "activateURL", null, true, null),
        ResponseField.forString("registerURL", "registerURL", null, true, null),
        ResponseField.forString("signInURL", "signInURL", null, true, null),
        ResponseField.forString("logOutURL", "logOutURL", null, true, null),
        ResponseField.forString("silentStatusURL", "silentStatusURL", null, true, null)
      )

      /**
       * Only __typename is forced; each URL at indices 1 to 5 may be null independently.
       */
      operator fun invoke(reader: ResponseReader): Ssa = Ssa(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5])
      )

      fun Mapper(): ResponseFieldMapper<Ssa> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Three optional identifier strings. The phone and tablet variants are separate fields, and
   * nothing here chooses between them.
   */
  data class Freewheel(
    val __typename: String = "Freewheel",
    val fwAdProviderSSIDPhone: String?,
    val fwAdProviderSSIDTab: String?,
    val fwAdProviderNetworkID: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.fwAdProviderSSIDPhone)
      writer.writeString(RESPONSE_FIELDS[2], this.fwAdProviderSSIDTab)
      writer.writeString(RESPONSE_FIELDS[3], this.fwAdProviderNetworkID)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("fwAdProviderSSIDPhone", "fwAdProviderSSIDPhone", null, true, null),
        ResponseField.forString("fwAdProviderSSIDTab", "fwAdProviderSSIDTab", null, true, null),
        ResponseField.forString("fwAdProviderNetworkID", "fwAdProviderNetworkID", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Freewheel = Freewheel(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<Freewheel> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds one optional content source identifier.
   */
  data class Dfp(
    val __typename: String = "DFP",
    val contentSourceID: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.contentSourceID)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("contentSourceID", "contentSourceID", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Dfp = Dfp(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Dfp> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Two optional strings, customerId and domainName.
   */
  data class MediaMelon(
    val __typename: String = "MediaMelon",
    val customerId: String?,
    val domainName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.customerId)
      writer.writeString(RESPONSE_FIELDS[2], this.domainName)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("customerId", "customerId", null, true, null),
        ResponseField.forString("domainName", "domainName", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): MediaMelon = MediaMelon(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<MediaMelon> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Vendor-level block with a required appID. The settings subtree uses a different class that has
   * a description field instead.
   */
  data class Nielsen(
    val __typename: String = "NielsenAnalytics",
    val appID: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.appID)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("appID", "appID", null, false, null)
      )

      /**
       * Both reads are forced with !!, so a null appID throws during parsing.
       */
      operator fun invoke(reader: ResponseReader): Nielsen = Nielsen(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<Nielsen> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * An optional url and an optional product id string.
   */
  data class Entitlements(
    val __typename: String = "Entitlements",
    val url: String?,
    val productId: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.url)
      writer.writeString(RESPONSE_FIELDS[2], this.productId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null),
        ResponseField.forString("productId", "productId", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Entitlements = Entitlements(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<Entitlements> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Four optional strings. publicKey and privateKey are plain strings here, and nothing in this
   * class uses or transforms them.
   */
  data class Penthera(
    val __typename: String = "Penthera",
    val url: String?,
    val privateKey: String?,
    val publicKey: String?,
    val user: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.url)
      writer.writeString(RESPONSE_FIELDS[2], this.privateKey)
      writer.writeString(RESPONSE_FIELDS[3], this.publicKey)
      writer.writeString(RESPONSE_FIELDS[4], this.user)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null),
        ResponseField.forString("privateKey", "privateKey", null, true, null),
        ResponseField.forString("publicKey", "publicKey", null, true, null),
        ResponseField.forString("user", "user", null, true, null)
      )

      /**
       * Reads the four strings positionally after the forced __typename.
       */
      operator fun invoke(reader: ResponseReader): Penthera = Penthera(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4])
      )

      fun Mapper(): ResponseFieldMapper<Penthera> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Mixed scalar block: a nullable Boolean, a nullable Int and two optional strings.
   */
  data class Sourcepoint(
    val __typename: String = "SourcePoint",
    val enabled: Boolean?,
    val accountID: Int?,
    val propertyName: String?,
    val ccpaPMID: String?
  ) {
    /**
     * writeInt takes the nullable Int, so a null accountID is written as null rather than 0.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this.enabled)
      writer.writeInt(RESPONSE_FIELDS[2], this.accountID)
      writer.writeString(RESPONSE_FIELDS[3], this.propertyName)
      writer.writeString(RESPONSE_FIELDS[4], this.ccpaPMID)
    }

    companion object {
      /**
       * Descriptor types must match the reader calls: forBoolean at 1 pairs with readBoolean, and
       * forInt at 2 pairs with readInt.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("enabled", "enabled", null, true, null),
        ResponseField.forInt("accountID", "accountID", null, true, null),
        ResponseField.forString("propertyName", "propertyName", null, true, null),
        ResponseField.forString("ccpaPMID", "ccpaPMID", null, true, null)
      )

      /**
       * readInt yields Int? for accountID, and readBoolean yields Boolean? for enabled; both keep
       * null as null.
       */
      operator fun invoke(reader: ResponseReader): Sourcepoint = Sourcepoint(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readBoolean(RESPONSE_FIELDS[1]),
        reader.readInt(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4])
      )

      fun Mapper(): ResponseFieldMapper<Sourcepoint> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds minimumVersion as an optional plain string; no comparison with any version happens here.
   */
  data class Native(
    val __typename: String = "Native",
    val minimumVersion: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.minimumVersion)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("minimumVersion", "minimumVersion", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Native = Native(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Native> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Settings node with four nullable child objects, following the same read and write pattern as
   * Config.
   */
  data class Settings(
    val __typename: String = "Settings",
    val contact: Contact?,
    val legal: Legal?,
    val accessibility: Accessibility?,
    val nielsen: Nielsen1?
  ) {
    /**
     * Each child is written through its own marshaller, or as null when absent.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this.contact?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this.legal?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], this.accessibility?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], this.nielsen?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("contact", "contact", null, true, null),
        ResponseField.forObject("legal", "legal", null, true, null),
        ResponseField.forObject("accessibility", "accessibility", null, true, null),
        ResponseField.forObject("nielsen", "nielsen", null, true, null)
      )

      /**
       * The child at index 4 is read into its own settings-level class. That class expects a
       * description field, not the appID required by the similarly named vendor-level class.
       */
      operator fun invoke(reader: ResponseReader): Settings = Settings(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<Contact>(RESPONSE_FIELDS[1]) { Contact(it) },
        reader.readObject<Legal>(RESPONSE_FIELDS[2]) { Legal(it) },
        reader.readObject<Accessibility>(RESPONSE_FIELDS[3]) { Accessibility(it) },
        reader.readObject<Nielsen1>(RESPONSE_FIELDS[4]) { Nielsen1(it) }
      )

      fun Mapper(): ResponseFieldMapper<Settings> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Two optional strings, description and web.
   */
  data class Contact(
    val __typename: String = "Contact",
    val description: String?,
    val web: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.description)
      writer.writeString(RESPONSE_FIELDS[2], this.web)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("description", "description", null, true, null),
        ResponseField.forString("web", "web", null, true, null)
      )

      /**
       * Only __typename is forced; description and web may each be null.
       */
      operator fun invoke(reader: ResponseReader): Contact = Contact(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<Contact> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Four optional strings; terms and policy each have a separate bold variant field.
   */
  data class Legal(
    val __typename: String = "Legal",
    val terms: String?,
    val termsBold: String?,
    val policy: String?,
    val policyBold: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.terms)
      writer.writeString(RESPONSE_FIELDS[2], this.termsBold)
      writer.writeString(RESPONSE_FIELDS[3], this.policy)
      writer.writeString(RESPONSE_FIELDS[4], this.policyBold)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("terms", "terms", null, true, null),
        ResponseField.forString("termsBold", "termsBold", null, true, null),
        ResponseField.forString("policy", "policy", null, true, null),
        ResponseField.forString("policyBold", "policyBold", null, true, null)
      )

      /**
       * Reads the four strings in descriptor order after the forced __typename.
       */
      operator fun invoke(reader: ResponseReader): Legal = Legal(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4])
      )

      fun Mapper(): ResponseFieldMapper<Legal> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Three optional strings: title, linkPrefix and linkBold.
   */
  data class Accessibility(
    val __typename: String = "Accessibility",
    val title: String?,
    val linkPrefix: String?,
    val linkBold: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.title)
      writer.writeString(RESPONSE_FIELDS[2], this.linkPrefix)
      writer.writeString(RESPONSE_FIELDS[3], this.linkBold)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("linkPrefix", "linkPrefix", null, true, null),
        ResponseField.forString("linkBold", "linkBold", null, true, null)
      )

      /**
       * Only index 0 is forced with !!; the three text fields may each be null.
       */
      operator fun invoke(reader: ResponseReader): Accessibility = Accessibility(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<Accessibility> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Settings-level block with one optional description. Its default __typename differs from the
   * vendor-level class with a similar name.
   */
  data class Nielsen1(
    val __typename: String = "SettingsNielsen",
    val description: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.description)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("description", "description", null, true, null)
      )

      /**
       * Reads the forced __typename and the optional description.
       */
      operator fun invoke(reader: ResponseReader): Nielsen1 = Nielsen1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Nielsen1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Constants shared by every ConfigQuery instance, initialized once when the companion is first
   * accessed.
   */
  companion object {
    /**
     * Opaque identifier returned by operationId(). Because it is a literal, editing QUERY_DOCUMENT
     * does not change it.
     */
    const val OPERATION_ID: String = "da58546ae5d8801dad7f6c4e5eae1d569e33f670d9f67c91c4ab8e92df1ad0cd"

    /**
     * trimMargin strips each line's leading whitespace up to and including the '|' marker, then
     * minify compacts the text, once, when the companion is initialized. Every object selects
     * __typename, which is why each data class reads it with !!. Any field added here also needs a
     * descriptor, a constructor parameter, an invoke read and a marshaller write in the matching
     * class.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query Config {
      |  config {
      |    __typename
      |    brand {
      |      __typename
      |      appID
      |      brandName
      |      policyJSON
      |      termsJSON
      |      screens {
      |        __typename
      |        homeScreenID
      |        seriesScreenID
      |        moviesScreenID
      |        LMNMoviesSlug
      |        documentaryScreenID
      |        roadblock {
      |          __typename
      |          headerText
      |          descriptionText
      |          priceText1
      |          priceText2
      |          image
      |        }
      |        livetv {
      |          __typename
      |          enabled
      |        }
      |      }
      |    }
      |    vendor {
      |      __typename
      |      amplitude {
      |        __typename
      |        appID
      |      }
      |      adobeHeartbeat {
      |        __typename
      |        trackingServer
      |      }
      |      adobeOmniture {
      |        __typename
      |        trackingServer
      |        reportSuite
      |        marketingCloudOrgId
      |      }
      |      adobePass {
      |        __typename
      |        softwareStatement
      |        requestorId
      |        servicesUrl
      |        url
      |        cmUrl
      |        applicationId
      |        concurrencyMonitoringEnabled
      |        publicKey
      |        privateKey
      |        activateURL
      |      }
      |      newsletters {
      |        __typename
      |        url
      |      }
      |      pulse {
      |        __typename
      |        url
      |      }
      |      livetv {
      |        __typename
      |        url
      |        switch
      |      }
      |      thePlatform {
      |        __typename
      |        signingKey
      |        signingValue
      |      }
      |      comscore {
      |        __typename
      |        publisherId
      |        publisherSecret
      |      }
      |      cdnDecision {
      |        __typename
      |        url
      |        apiKey
      |        switchKey
      |        assetTypesKey
      |      }
      |      ssa {
      |        __typename
      |        activateURL
      |        registerURL
      |        signInURL
      |        logOutURL
      |        silentStatusURL
      |      }
      |      freewheel {
      |        __typename
      |        fwAdProviderSSIDPhone
      |        fwAdProviderSSIDTab
      |        fwAdProviderNetworkID
      |      }
      |      dfp {
      |        __typename
      |        contentSourceID
      |      }
      |      mediaMelon {
      |        __typename
      |        customerId
      |        domainName
      |      }
      |      nielsen {
      |        __typename
      |        appID
      |      }
      |      entitlements {
      |        __typename
      |        url
      |        productId
      |      }
      |      penthera {
      |        __typename
      |        url
      |        privateKey
      |        publicKey
      |        user
      |      }
      |      sourcepoint {
      |        __typename
      |        enabled
      |        accountID
      |        propertyName
      |        ccpaPMID
      |      }
      |    }
      |    native {
      |      __typename
      |      minimumVersion
      |    }
      |    settings {
      |      __typename
      |      contact {
      |        __typename
      |        description
      |        web
      |      }
      |      legal {
      |        __typename
      |        terms
      |        termsBold
      |        policy
      |        policyBold
      |      }
      |      accessibility {
      |        __typename
      |        title
      |        linkPrefix
      |        linkBold
      |      }
      |      nielsen {
      |        __typename
      |        description
      |      }
      |    }
      |  }
      |}
      """.trimMargin()
    )

    /**
     * Anonymous singleton returned by name(). Its value is the operation name written after the
     * query keyword in the document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Config"
    }
  }
}
