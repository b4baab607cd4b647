/*
 * Reads a floor setup from the bitstream, builds a per-mode lookup from it, and then handles each
 * block in two steps. The first step decodes an amplitude and codebook vectors into one buffer.
 * The second step renders that buffer into the output, or zeroes the output when the first step
 * returned null.
 */
package com.jcraft.jorbis;

import com.jcraft.jogg.Buffer;

class do_ extends G {

  float[] Ó00000 = null;

  @Override
  Object o00000(Info vi, Buffer opb){
    _Oo info=new _Oo();

    info.Ò00000=opb.read(8);
    info.Õ00000=opb.read(16);
    info.Object=opb.read(16);
    info.ô00000=opb.read(6);
    info.Ö00000=opb.read(8);
    // The count is four bits plus one, so 1 to 16, which matches the 16-slot book list.
    info.Ô00000=opb.read(4)+1;

    if(info.Ò00000<1 || info.Õ00000<1 || info.Object<1 || info.Ô00000<1){
      return(null);
    }

    for(int j=0;j<info.Ô00000;j++){
      info.void__2[j]=opb.read(8);
      // Each listed book must lie in 0 up to vi.ÒO0000 (exclusive), or the whole setup is
      // rejected.
      if(info.void__2[j]<0 || info.void__2[j]>=vi.ÒO0000){
        return(null);
      }
    }
    return(info);
  }

  @Override
  Object o00000(DspState vd, O0OO mode, Object in){
    Info vi=vd.õO0000;
    _Oo info=(_Oo)in;
    _o look=new _o();

    look.Ò00000=info.Ò00000;
    // The output length n is half of this mode's block-size entry: for example, 2048 gives 1024.
    look.void__2=vi.Ö00000[mode.Ò00000]/2;
    look.Õ00000=info.Object;
    look.Ö00000=info;
    look.Object.super__3(look.Õ00000, look.Ò00000);

    // map each output position onto the bark scale, clamped to the map size
    float scale=look.Õ00000/o00000((float)(info.Õ00000/2.0));

    look.Ô00000=new int[look.void__2];
    for(int j=0;j<look.void__2;j++){
      // Position j stands for frequency rate/2/n*j. At j=0 the bark value is 0, so the index is 0;
      // near the top it approaches the map size.
      int val=(int)Math.floor(o00000((float)(info.Õ00000/2.0/look.void__2*j))*scale);
      // The map size itself is still allowed, so indices run 0 to map size inclusive.
      if(val>=look.Õ00000){
        val=look.Õ00000;
      }
      look.Ô00000[j]=val;
    }
    return(look);
  }

  static float o00000(float f){
    return((float)(13.1*Math.atan(0.00074*f)+2.24*Math.atan(f*f*1.85e-08)+0.0001*f));
  }

  @Override
  void o00000(Object in){
  }

  @Override
  Object o00000(Block vb, Object in, Object memo){
    _o look=(_o)in;
    _Oo info=look.Ö00000;
    float[] lsp=null;
    if(memo instanceof float[]){
      lsp=(float[])memo;
    }

    // A zero amplitude means this block has no curve, so the method returns null and the output is
    // later zeroed.
    int ampRaw=vb.ÒO0000.read(info.ô00000);
    if(ampRaw>0){
      // For example, with 6 bits a raw value of 63 gives the full offset and 21 gives one third of
      // it.
      float amp=(float)ampRaw/((1<<info.ô00000)-1)*info.Ö00000;
      int bookNumber=vb.ÒO0000.read(for_.Ó00000(info.Ô00000));

      // A book number of -1 or one past the listed books yields null.
      if(bookNumber!=-1 && bookNumber<info.Ô00000){
        o0OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO book=vb.õ00000.ø00000[info.void__2[bookNumber]];
        float last=0.0f;

        // reuse the caller's buffer when it is large enough
        if(lsp!=null && lsp.length>=look.Ò00000+book.Õ00000+1){
          for(int j=0;j<lsp.length;j++){
            lsp[j]=0.0f;
          }
        }
        else{
          lsp=new float[look.Ò00000+book.Õ00000+1];
        }

        for(int j=0;j<look.Ò00000;j+=book.Õ00000){
          if(book.new__3(lsp, j, vb.ÒO0000, book.Õ00000)==-1){
            return(null);
          }
        }

        // each decoded vector is relative to the last value of the previous one
        int j=0;
        // With dim 2 and vectors [a,b],[c,d], the result is [a,b,c+b,d+b].
        while(j<look.Ò00000){
          for(int k=0;k<book.Õ00000;k++, j++){
            lsp[j]+=last;
          }
          last=lsp[j-1];
        }

        // The amplitude sits just after the coefficients, where the rendering step reads it.
        lsp[look.Ò00000]=amp;
        return(lsp);
      }
    }
    return(null);
  }

  @Override
  int o00000(Block vb, Object in, Object memo, float[] out){
    _o look=(_o)in;
    _Oo info=look.Ö00000;

    // A non-null memo is the block decoder's buffer, so the curve is drawn and 1 is returned.
    if(memo!=null){
      float[] lsp=(float[])memo;
      float amp=lsp[look.Ò00000];
      T.super__3(out, look.Ô00000, look.void__2, look.Õ00000, lsp, look.Ò00000, amp, info.Ö00000);
      return(1);
    }
    for(int j=0;j<look.void__2;j++){
      out[j]=0.0f;
    }
    return(0);
  }

  /**
   * Holds the per-mode lookup: n, map size, order, a bark index per position, the setup, and a C
   * sized by map size and order.
   */
  class _o{
    int void__2;
    int Õ00000;
    int Ò00000;
    int[] Ô00000;
    _Oo Ö00000;
    C Object=new C();
  }

  class _Oo{
    int Ò00000;
    int Õ00000;
    int Object;
    int ô00000;
    int Ö00000;
    int Ô00000;
    /**
     * Up to 16 book indices, as the count never exceeds 16.
     */
    int[] void__2=new int[16];
  }
}
