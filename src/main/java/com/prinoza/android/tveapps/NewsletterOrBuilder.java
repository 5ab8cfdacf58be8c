// Generated-style protocol buffer interface (protobuf-javalite) for the message Newsletter.
package com.prinoza.android.tveapps;

public interface NewsletterOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  java.lang.String getId();

  java.lang.String getSlug();

  java.lang.String getSubscriptionId();

  java.lang.String getSource();
}
