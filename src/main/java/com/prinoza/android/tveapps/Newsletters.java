// Generated-style protocol buffer class (protobuf-javalite) for the message:
//   message Newsletters { repeated Newsletter newsletters = 1; }
package com.prinoza.android.tveapps;

/**
 * The newsletters kept on the device, in the order the feeds service listed them.
 */
public final class Newsletters extends
    com.google.protobuf.GeneratedMessageLite<Newsletters, Newsletters.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private Newsletters() {
    newsletters_ = emptyProtobufList();
  }

  public static final int NEWSLETTERS_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<Newsletter> newsletters_;

  public java.util.List<Newsletter> getNewslettersList() {
    return newsletters_;
  }

  public int getNewslettersCount() {
    return newsletters_.size();
  }

  private void ensureNewslettersIsMutable() {
    com.google.protobuf.Internal.ProtobufList<Newsletter> tmp = newsletters_;
    if (!tmp.isModifiable()) {
      newsletters_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  private void addAllNewsletters(java.lang.Iterable<? extends Newsletter> values) {
    ensureNewslettersIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(values, newsletters_);
  }

  private void clearNewsletters() {
    newsletters_ = emptyProtobufList();
  }

  public static Newsletters parseFrom(java.io.InputStream input) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<Newsletters, Builder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public java.util.List<Newsletter> getNewslettersList() {
      return java.util.Collections.unmodifiableList(instance.getNewslettersList());
    }

    public Builder addAllNewsletters(java.lang.Iterable<? extends Newsletter> values) {
      copyOnWrite();
      instance.addAllNewsletters(values);
      return this;
    }

    public Builder clearNewsletters() {
      copyOnWrite();
      instance.clearNewsletters();
      return this;
    }
  }

  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Newsletters();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        java.lang.Object[] objects = new java.lang.Object[] {
          "newsletters_",
          Newsletter.class,
        };
        java.lang.String info =
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Newsletters> parser = PARSER;
        if (parser == null) {
          synchronized (Newsletters.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<Newsletters>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final Newsletters DEFAULT_INSTANCE;

  static {
    Newsletters defaultInstance = new Newsletters();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Newsletters.class, defaultInstance);
  }

  public static Newsletters getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Newsletters> PARSER;

  public static com.google.protobuf.Parser<Newsletters> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
