#!/usr/bin/env python3
"""Stand-in for the app's message server, which can't be had here. It answers
GET /index.php?controller=api&getMessages=1 with {"MESSAGES": [...]} read from the JSON file of
messages that it is given, and 404 to anything else. The app reaches it as its HTTP proxy
(-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so request lines carry the whole URL.
Usage: python3 stubs/message_server.py MESSAGES_JSON PORT"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query)
        if url.path == '/index.php' and query.get('controller') == ['api'] and query.get('getMessages') == ['1']:
            with open(sys.argv[1], encoding='utf-8') as messages:
                body = json.dumps({'MESSAGES': json.load(messages)}).encode()
            self.send_response(200)
            self.send_header('Content-Type', 'application/json')
        else:
            body = b'{}'
            self.send_response(404)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(('127.0.0.1', int(sys.argv[2])), Handler).serve_forever()
