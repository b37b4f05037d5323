package com.applovin.exoplayer2.extractor.xing;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;
import java.util.Map;

import json.reader.Callback;
import json.reader.Listener;

import parsing.Parser;

// One implementation shared by several single-method interfaces; kind selects the behaviour.
public final class TypedDispatcher implements com.applovin.exoplayer2.metadata.id3.Id3Decoder.FramePredicate, ListenerSet.Event, Bundleable.Creator, ExtractorsFactory, Parser.Consumer, Listener, Callback {
   /**
    * Only isValidList, isValid and fromBundle depend on kind. The other methods behave the same
    * for every kind.
    */
   public final int kind;

   public TypedDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object parse(JsonReader reader) {
      return Parser.read(reader);
   }

   @Override
   public final boolean isValidList(List list) {
      int kind = this.kind;
      boolean result = false;
      // Every kind gives the same rule. A list with at least one element is valid, and an empty
      // list is not.
      switch (kind) {
         case 14:
            return list.size() >= 1 ? true : result;
         case 15:
            return list.size() >= 1 ? true : result;
         case 18:
            return list.size() >= 1 ? true : result;
         case 19:
            return list.size() >= 1 ? true : result;
         case 20:
            return list.size() >= 1 ? true : result;
         case 22:
            return list.size() >= 1 ? true : result;
         case 23:
            return list.size() >= 1 ? true : result;
         case 24:
            return list.size() >= 1 ? true : result;
         case 25:
            return list.size() >= 1 ? true : result;
         default:
            return list.size() >= 1 ? true : result;
      }
   }

   @Override
   public final Extractor[] createExtractors() {
      return MatroskaExtractor.a();
   }

   @Override
   public final boolean isValid(Object value) {
      int kind = this.kind;
      boolean result = false;
      // A value whose type does not match the case fails the cast. Under the Integer cases, a null
      // value throws on unboxing.
      switch (kind) {
         case 7:
            // Kind 7 accepts any value, including null.
            return true;
         case 9: {
            String s = (String)value;
            return s.length() >= 1 ? true : result;
         }
         case 10: {
            int intValue = (Integer)value;
            return intValue >= 0 ? true : result;
         }
         case 11: {
            int intValue = (Integer)value;
            return intValue >= 0 ? true : result;
         }
         case 12: {
            String s = (String)value;
            return s.length() >= 1 ? true : result;
         }
         case 13: {
            int intValue = (Integer)value;
            return intValue >= 0 ? true : result;
         }
         case 16: {
            int intValue = (Integer)value;
            return intValue >= 0 ? true : result;
         }
         case 27: {
            int intValue = (Integer)value;
            return intValue >= 0 ? true : result;
         }
         case 28: {
            double doubleValue = (Double)value;
            // Zero, negative values and NaN are rejected.
            return doubleValue > (double)0.0F;
         }
         default: {
            // Any unlisted kind treats the value as a String that must be non-empty.
            String s = (String)value;
            return s.length() >= 1 ? true : result;
         }
      }
   }

   @Override
   public final boolean evaluate(int first, int second, int third, int fourth, int fifth) {
      // This ignores kind and passes all five arguments straight through.
      return Mp3Extractor.f(first, second, third, fourth, fifth);
   }

   @Override
   public final Bundleable fromBundle(Bundle bundle) {
      int kind = this.kind;
      switch (kind) {
         // Kind 2 restores a TrackGroupInfo. Any other kind restores Parameters.
         case 2:
            return TracksInfo.TrackGroupInfo.a(bundle);
         default:
            return DefaultTrackSelector.Parameters.b(bundle);
      }
   }

   @Override
   public final void invoke(Object target) {
      ((Player.Listener)target).onSeekProcessed();
   }

   @Override
   public final Extractor[] createExtractors(Uri uri, Map map) {
      // This defers to the interface's default implementation.
      return ExtractorsFactory.super.createExtractors(uri, map);
   }
}
