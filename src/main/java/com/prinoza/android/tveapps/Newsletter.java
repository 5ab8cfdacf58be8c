// Generated-style protocol buffer class (protobuf-javalite) for the message:
//   message Newsletter { string id = 1; string slug = 2; string subscription_id = 3; string source = 4; }
package com.prinoza.android.tveapps;

/**
 * A newsletter the feeds service lists, as stored on the device.
 */
public final class Newsletter extends
    com.google.protobuf.GeneratedMessageLite<Newsletter, Newsletter.Builder> implements
    NewsletterOrBuilder {
  private Newsletter() {
    id_ = "";
    slug_ = "";
    subscriptionId_ = "";
    source_ = "";
  }

  public static final int ID_FIELD_NUMBER = 1;
  private java.lang.String id_;

  @java.lang.Override
  public java.lang.String getId() {
    return id_;
  }

  private void setId(java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
    id_ = value;
  }

  public static final int SLUG_FIELD_NUMBER = 2;
  private java.lang.String slug_;

  @java.lang.Override
  public java.lang.String getSlug() {
    return slug_;
  }

  private void setSlug(java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
    slug_ = value;
  }

  public static final int SUBSCRIPTION_ID_FIELD_NUMBER = 3;
  private java.lang.String subscriptionId_;

  @java.lang.Override
  public java.lang.String getSubscriptionId() {
    return subscriptionId_;
  }

  private void setSubscriptionId(java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
    subscriptionId_ = value;
  }

  public static final int SOURCE_FIELD_NUMBER = 4;
  private java.lang.String source_;

  @java.lang.Override
  public java.lang.String getSource() {
    return source_;
  }

  private void setSource(java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
    source_ = value;
  }

  public static Newsletter parseFrom(java.io.InputStream input) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<Newsletter, Builder> implements
      NewsletterOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @java.lang.Override
    public java.lang.String getId() {
      return instance.getId();
    }

    public Builder setId(java.lang.String value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }

    @java.lang.Override
    public java.lang.String getSlug() {
      return instance.getSlug();
    }

    public Builder setSlug(java.lang.String value) {
      copyOnWrite();
      instance.setSlug(value);
      return this;
    }

    @java.lang.Override
    public java.lang.String getSubscriptionId() {
      return instance.getSubscriptionId();
    }

    public Builder setSubscriptionId(java.lang.String value) {
      copyOnWrite();
      instance.setSubscriptionId(value);
      return this;
    }

    @java.lang.Override
    public java.lang.String getSource() {
      return instance.getSource();
    }

    public Builder setSource(java.lang.String value) {
      copyOnWrite();
      instance.setSource(value);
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
        return new Newsletter();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        java.lang.Object[] objects = new java.lang.Object[] {
          "id_",
          "slug_",
          "subscriptionId_",
          "source_",
        };
        java.lang.String info =
            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
            "\u0003\u0208\u0004\u0208";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Newsletter> parser = PARSER;
        if (parser == null) {
          synchronized (Newsletter.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<Newsletter>(DEFAULT_INSTANCE);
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

  private static final Newsletter DEFAULT_INSTANCE;

  static {
    Newsletter defaultInstance = new Newsletter();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Newsletter.class, defaultInstance);
  }

  public static Newsletter getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Newsletter> PARSER;

  public static com.google.protobuf.Parser<Newsletter> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
